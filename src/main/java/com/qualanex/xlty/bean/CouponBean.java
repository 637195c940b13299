/*
 * Read-only coupon data. money and min_money are kept as text, so any comparison or sum has to
 * parse them first.
 */
package com.qualanex.xlty.bean;

/**
 * description： 优惠券，money 为抵扣金额，min_money 为使用门槛
 */
public class CouponBean {
    private String id;
    private String name;
    private String money;
    private String min_money;
    private String end_time_text;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getMoney() { return money; }
    public String getMin_money() { return min_money; }
    public String getEnd_time_text() { return end_time_text; }
}
