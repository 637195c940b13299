/*
 * Holds two Strings, fullurl and url, through plain getters and setters; neither is derived from
 * the other.
 */
package com.qualanex.xlty.bean;

public class UploadPicBean {

    private String fullurl;
    private String url;

    public String getFullurl() {
        return fullurl;
    }

    public String getUrl() {
        return url;
    }

    public void setFullurl(String fullurl) {
        this.fullurl = fullurl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
