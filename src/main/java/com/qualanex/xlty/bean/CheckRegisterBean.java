package com.qualanex.xlty.bean;

/**
 * description： 手机号是否已注册 (user/checkMobile)
 */
public class CheckRegisterBean {
    private Integer is_register;
}
