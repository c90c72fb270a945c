/*
 * Stand-in for the maker's framework (com.zsxf.framework): a VIP product (prices in yuan; signType 1 = auto-renewal).
 */
package com.zsxf.framework.bean;

public class RechageBean {
    private String productId;
    private String name;
    private int price;
    private int salePrice;
    private int signType;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public int getSignType() {
        return signType;
    }
}
