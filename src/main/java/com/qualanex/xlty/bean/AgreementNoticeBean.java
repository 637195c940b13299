package com.qualanex.xlty.bean;

/**
 * description： 协议内容 (article/getArtisanDetailByName)
 */
public class AgreementNoticeBean {
    private String title;
    private String content;

    public String getTitle() { return title; }
    public String getContent() { return content; }
}
