/*
 * Holds a single String, pay_config, through a plain getter and setter.
 */
package com.qualanex.xlty.bean;

/**
 * description：支付Bean
 */
public class PayBean {

    private String pay_config;

    public String getPay_config() {
        return pay_config;
    }

    public void setPay_config(String pay_config) {
        this.pay_config = pay_config;
    }
}
