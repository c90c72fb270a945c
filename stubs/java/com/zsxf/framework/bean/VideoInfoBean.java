/*
 * Stand-in for the maker's framework (com.zsxf.framework): one item of the video list.
 */
package com.zsxf.framework.bean;

public class VideoInfoBean {
    private String title;
    private String description;
    private String coverImage;
    private String link;
    private String upVote;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getLink() {
        return link;
    }

    public String getUpVote() {
        return upVote;
    }
}
