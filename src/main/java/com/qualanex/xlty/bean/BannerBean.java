/*
 * Holds one banner's image string, exposed through a single getter.
 */
package com.qualanex.xlty.bean;

/**
 * description： 轮播广告
 */
public class BannerBean {
    private String image;

    public String getImage() { return image; }
}
