package com.qualanex.xlty.bean;

/**
 * description： 邀请奖励记录，tag 1 收入 / -1 支出
 */
public class InviteRewardBean {
    private String memo;
    private String createtime;
    private String money;
    private int tag;

    public String getMemo() { return memo; }
    public String getCreatetime() { return createtime; }
    public String getMoney() { return money; }
    public int getTag() { return tag; }
}
