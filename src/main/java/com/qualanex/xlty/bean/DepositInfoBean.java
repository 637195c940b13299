/*
 * Read-only holder of the deposit reply: three string fields with getters and no setters.
 */
package com.qualanex.xlty.bean;

/**
 * description： 合伙人保证金信息，msg 与 partner 为富文本
 */
public class DepositInfoBean {
    private String deposit;
    private String msg;
    private String partner;

    public String getDeposit() { return deposit; }
    public String getMsg() { return msg; }
    public String getPartner() { return partner; }
}
