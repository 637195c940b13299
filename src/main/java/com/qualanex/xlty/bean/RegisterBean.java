package com.qualanex.xlty.bean;

/**
 * description： 注册结果，与登录结果同形 (userinfo)
 */
public class RegisterBean extends LoginBean {
}
