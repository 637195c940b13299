/*
 * Holds an article's title and HTML body and exposes only getters.
 */
package com.qualanex.xlty.bean;

/**
 * description： 文章详情，content 为 HTML
 */
public class ArticleDetailBean {
    private String title;
    private String content;

    public String getTitle() { return title; }
    public String getContent() { return content; }
}
