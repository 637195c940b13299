/*
 * One wallet entry. money stays a string, and tag, a primitive int, reads 0 when unset, which is
 * neither 1 nor -1.
 */
package com.qualanex.xlty.bean;

/**
 * description： 钱包明细，tag 1 收入 / -1 支出
 */
public class WalletDetailBean {
    private String memo;
    private String createtime;
    private String money;
    private int tag;

    public String getMemo() { return memo; }
    public String getCreatetime() { return createtime; }
    public String getMoney() { return money; }
    public int getTag() { return tag; }
}
