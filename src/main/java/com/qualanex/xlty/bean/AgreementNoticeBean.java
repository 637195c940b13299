package com.qualanex.xlty.bean;

/**
 * description： 协议内容 (article/getArtisanDetailByName)
 */
public class AgreementNoticeBean extends ArticleDetailBean {
}
