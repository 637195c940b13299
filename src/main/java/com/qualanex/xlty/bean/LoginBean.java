/*
 * Login reply whose nested user record carries the session token; id and username are stored but
 * have no getters.
 */
package com.qualanex.xlty.bean;

/**
 * description： 登录结果，token 在 userinfo 中
 */
public class LoginBean {
    private UserinfoBean userinfo;

    public UserinfoBean getUserinfo() { return userinfo; }

    /**
     * RegisterPresenter reads token, mobile and avatar from this record to save the session.
     */
    public static class UserinfoBean {
        private String id;
        private String username;
        private String mobile;
        private String avatar;
        private String token;

        public String getMobile() { return mobile; }
        public String getAvatar() { return avatar; }
        public String getToken() { return token; }
    }
}
