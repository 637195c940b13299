/*
 * User profile reply, Serializable so it can travel in an Intent or Bundle as one object. Every
 * member is a String, int or boolean, and each of those is itself serializable.
 */
package com.qualanex.xlty.bean;

import java.io.Serializable;

/**
 * description： 用户信息 (user/index)。authentication 0 未认证 / 1 已认证；company_auth -1 未认证 / 0 审核中 / 1 已认证
 */
public class UserInfoBean implements Serializable {
    private String avatar;
    private String mobile;
    private String username;
    private String nickname;
    private String bio;
    private String real_name;
    private String id_card;
    /**
     * These are primitive ints, so if the reply leaves one unset it reads 0. For authentication
     * that means not verified; for company_auth it means under review.
     */
    private int authentication;
    private int company_auth;
    /**
     * A primitive boolean, so an unset value reads false.
     */
    private boolean has_deposit;

    public String getAvatar() { return avatar; }
    public String getMobile() { return mobile; }
    public String getUsername() { return username; }
    public String getNickname() { return nickname; }
    public String getBio() { return bio; }
    public String getReal_name() { return real_name; }
    public String getId_card() { return id_card; }
    public int getAuthentication() { return authentication; }
    public int getCompany_auth() { return company_auth; }
    public boolean isHas_deposit() { return has_deposit; }
}
