/*
 * Holds one order's detail reply: money values as strings; states, flags and ids as nullable
 * Integer; distance as Double; and three nested records that reuse OrderItemBean's shapes. Because
 * the wrapper types are nullable, a key missing from the reply leaves null, and unboxing that null
 * into an int throws NullPointerException. Test for null, or compare with equals, before treating
 * a flag or status as a number. The nested classes declare nothing of their own; they subclass
 * OrderItemBean's records so this reply keeps its own type names.
 */
package com.qualanex.xlty.bean;

/**
 * description： 订单详情 (user_order/detail)。金额为 String，状态与标志为 Integer，plate_name 为文字
 */
public class OrderDetailBean {
    private String no;
    private String money;
    private String pay_money;
    private String part_money;
    private String fee;
    private String coupon_money;
    private String start_price;
    private String init_km;
    private String remark;
    private String car_name;
    private String category_name;
    private String freight_name;
    private String plate_name;
    /**
     * start_tim is a String and is separate from the Integer start_time below; each is read on its
     * own.
     */
    private String start_tim;
    private Integer start_time;
    private Integer end_time;
    private Integer is_fault;
    private Integer is_electricity;
    private Integer is_fill;
    private Integer is_oil;
    private Integer payment_type;
    private Integer status;
    private Integer coupon_id;
    private Integer category_id;
    private Integer freight_id;
    private Integer plate_id;
    /**
     * Double rather than a string, and null when absent, like the Integer fields above.
     */
    private Double distance;
    private FirstAddressInfoBean first_address_info;
    private LastAddressInfoBean last_address_info;
    private DriverBean driver;

    public String getNo() { return no; }
    public String getMoney() { return money; }
    public String getPay_money() { return pay_money; }
    public String getPart_money() { return part_money; }
    public String getFee() { return fee; }
    public String getCoupon_money() { return coupon_money; }
    public String getStart_price() { return start_price; }
    public String getInit_km() { return init_km; }
    public String getRemark() { return remark; }
    public String getCar_name() { return car_name; }
    public String getCategory_name() { return category_name; }
    public String getFreight_name() { return freight_name; }
    public String getPlate_name() { return plate_name; }
    public String getStart_tim() { return start_tim; }
    public Integer getStart_time() { return start_time; }
    public Integer getEnd_time() { return end_time; }
    public Integer getIs_fault() { return is_fault; }
    public Integer getIs_electricity() { return is_electricity; }
    public Integer getIs_fill() { return is_fill; }
    public Integer getIs_oil() { return is_oil; }
    public Integer getPayment_type() { return payment_type; }
    public Integer getStatus() { return status; }
    public Integer getCoupon_id() { return coupon_id; }
    public Integer getCategory_id() { return category_id; }
    public Integer getFreight_id() { return freight_id; }
    public Integer getPlate_id() { return plate_id; }
    public Double getDistance() { return distance; }
    public FirstAddressInfoBean getFirst_address_info() { return first_address_info; }
    public LastAddressInfoBean getLast_address_info() { return last_address_info; }
    public DriverBean getDriver() { return driver; }

    /**
     * Empty subclass; every field and getter comes from OrderItemBean.FirstAddressInfoBean.
     */
    public static class FirstAddressInfoBean extends OrderItemBean.FirstAddressInfoBean {
    }

    /**
     * Likewise empty; the content is inherited from OrderItemBean.LastAddressInfoBean.
     */
    public static class LastAddressInfoBean extends OrderItemBean.LastAddressInfoBean {
    }

    /**
     * Likewise empty; the driver data is inherited from OrderItemBean.DriverBean.
     */
    public static class DriverBean extends OrderItemBean.DriverBean {
    }
}
