/*
 * Invite poster data in which all five fields, including the counts and the profit, are kept as
 * strings, so any arithmetic needs parsing first.
 */
package com.qualanex.xlty.bean;

/**
 * description： 邀请海报信息
 */
public class InviteBean {
    private String invite_code;
    private String url;
    private String invite_count;
    private String success_count;
    private String total_profit;

    public String getInvite_code() { return invite_code; }
    public String getUrl() { return url; }
    public String getInvite_count() { return invite_count; }
    public String getSuccess_count() { return success_count; }
    public String getTotal_profit() { return total_profit; }
}
