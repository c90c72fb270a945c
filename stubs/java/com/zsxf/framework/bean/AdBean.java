/*
 * Stand-in for the maker's framework (com.zsxf.framework): an ad slot of the ad list, naming its video category.
 */
package com.zsxf.framework.bean;

public class AdBean {
    private String itemsId;

    public String getItemsId() {
        return itemsId;
    }
}
