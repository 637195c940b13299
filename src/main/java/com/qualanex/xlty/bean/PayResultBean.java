/*
 * Payment parameters from the server: a ready order string for one channel, and the seven string
 * fields of an app payment request for the other.
 */
package com.qualanex.xlty.bean;

import com.google.gson.annotations.SerializedName;

/**
 * description： 支付参数：alipay 为支付宝订单串，wechat 为微信支付参数
 */
public class PayResultBean {
    private String alipay;
    private WechatBean wechat;

    public String getAlipay() { return alipay; }
    public WechatBean getWechat() { return wechat; }

    /**
     * All seven values are strings and are only read here. Which of alipay or wechat is filled
     * depends on the reply.
     */
    public static class WechatBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /** JSON key "package" is a Java keyword. */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() { return appid; }
        public String getPartnerid() { return partnerid; }
        public String getPrepayid() { return prepayid; }
        public String getPackageX() { return packageX; }
        public String getNoncestr() { return noncestr; }
        public String getTimestamp() { return timestamp; }
        /**
         * sign is passed on exactly as received; nothing in this class computes or compares it.
         */
        public String getSign() { return sign; }
    }
}
