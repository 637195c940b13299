/*
 * Carries one certifyId string from the verification session reply.
 */
package com.qualanex.xlty.bean;

/**
 * description： 实人认证会话
 */
public class VerifyTokenBean {
    private String certifyId;

    public String getCertifyId() { return certifyId; }
}
