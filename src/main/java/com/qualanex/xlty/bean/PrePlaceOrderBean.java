/*
 * Holds seven String values, mostly price figures, and implements Parcelable so it can be passed
 * between Android components. writeToParcel writes the fields in a fixed order and the Parcel
 * constructor reads them back in that same order. CREATOR connects that constructor to Android's
 * unparceling.
 */
package com.qualanex.xlty.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description： 费用详情Bean
 */
public class PrePlaceOrderBean implements Parcelable {

    private String money;
    /**
     * init_km is a String here, unlike the Integer init_km in OrderItemBean, so values copied
     * between the two need conversion.
     */
    private String init_km;
    private String start_price;
    private String base_second_price;
    private String second_price;
    private String coupon_money;
    private String service_tel;

    /**
     * Protected and the only constructor, so code outside this package and its subclasses gets
     * instances only through CREATOR. The reads must stay in exactly the order writeToParcel
     * writes, or each value lands in the wrong field.
     */
    protected PrePlaceOrderBean(Parcel in) {
        money = in.readString();
        init_km = in.readString();
        start_price = in.readString();
        base_second_price = in.readString();
        second_price = in.readString();
        coupon_money = in.readString();
        service_tel = in.readString();
    }

    public static final Creator<PrePlaceOrderBean> CREATOR = new Creator<PrePlaceOrderBean>() {
        @Override
        public PrePlaceOrderBean createFromParcel(Parcel in) {
            return new PrePlaceOrderBean(in);
        }

        @Override
        public PrePlaceOrderBean[] newArray(int size) {
            return new PrePlaceOrderBean[size];
        }
    };

    public String getBase_second_price() {
        return base_second_price;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public String getInit_km() {
        return init_km;
    }

    public String getMoney() {
        return money;
    }

    public String getSecond_price() {
        return second_price;
    }

    public String getService_tel() {
        return service_tel;
    }

    public String getStart_price() {
        return start_price;
    }

    public void setBase_second_price(String base_second_price) {
        this.base_second_price = base_second_price;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public void setInit_km(String init_km) {
        this.init_km = init_km;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setSecond_price(String second_price) {
        this.second_price = second_price;
    }

    public void setService_tel(String service_tel) {
        this.service_tel = service_tel;
    }

    public void setStart_price(String start_price) {
        this.start_price = start_price;
    }

    /**
     * Returns 0 because only Strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString gives it back as null, so unset fields
        // survive the round trip.
        dest.writeString(money);
        dest.writeString(init_km);
        dest.writeString(start_price);
        dest.writeString(base_second_price);
        dest.writeString(second_price);
        dest.writeString(coupon_money);
        dest.writeString(service_tel);
    }
}
