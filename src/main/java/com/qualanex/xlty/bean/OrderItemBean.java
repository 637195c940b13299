/*
 * Carries one order's data as plain fields, each with a getter and setter, plus four static nested
 * types for the plate, the first and last address and the driver. No constructor is declared, so
 * the implicit no-argument one leaves every field null until a setter assigns it. Nothing here
 * validates, converts or links fields: Integer ids, nested objects and the province and city
 * strings are all stored separately. Amounts stay Strings, so any arithmetic happens in the caller
 * after parsing.
 */
package com.qualanex.xlty.bean;

/**
 * description：订单列表数据Bean
 */
public class OrderItemBean {

    /**
     * Integer fields such as this one can hold null, and unboxing a null result, as in int t =
     * getPayment_type(), throws NullPointerException, so callers check for null first.
     */
    private Integer payment_type;
    /**
     * Holds a nested PlateNameBean by reference; the getter hands back that same object, so
     * changing its fields changes this order too.
     */
    private PlateNameBean plate_name;
    /**
     * driver_id and the nested driver object are stored apart, and the nested DriverBean has no id
     * field of its own, so nothing here links the two.
     */
    private Integer driver_id;
    private String spend_time_text;
    private Integer start_time;
    private String car_name;
    /**
     * The address object, the Integer first_address and the first_province and first_city strings
     * are independent fields, so updating one does not update the others; the same holds for
     * last_address, last_address_info, last_province and last_city.
     */
    private FirstAddressInfoBean first_address_info;
    /**
     * Declared as Object, so any assigned value is stored unchanged; readers test its runtime type
     * with instanceof before casting, since a cast such as (String) getCanceltime() throws
     * ClassCastException when it holds something else.
     */
    private Object canceltime;
    /**
     * A flag-like value stored as Integer, not Boolean: a test such as getIs_electricity() == 1
     * unboxes and throws NullPointerException while unset, whereas
     * Integer.valueOf(1).equals(getIs_electricity()) just returns false. is_oil, is_fill and
     * is_fault behave the same way.
     */
    private Integer is_electricity;
    private String createtime_text;
    private Object expect_arrive_time;
    /**
     * This amount and real_money, pay_money, driver_fee, money, part_money, second_price,
     * start_price and coupon_money are Strings. new BigDecimal("12.50") yields 12.50, but the same
     * call throws NumberFormatException on non-numeric text and NullPointerException while the
     * field is unset.
     */
    private String fee;
    private String real_money;
    /**
     * start_tim is a String, kept separate from the Integer start_time above, and each has its own
     * getter and setter.
     */
    private String start_tim;
    /**
     * Kept apart from expect_pickup_time; setting either leaves the other unchanged because
     * nothing here derives one from the other, and the same holds for finishtime_text and
     * expect_arrive_time_text.
     */
    private String expect_pickup_time_text;
    private String no;
    /**
     * plate_id and the nested plate_name are set independently; plate_name carries its own id,
     * which nothing here checks against plate_id.
     */
    private Integer plate_id;
    private Integer end_time;
    private String pay_money;
    private Integer last_address;
    private String driver_fee;
    /**
     * coupon_id is an Integer and coupon_money a String; they are stored apart, and nothing here
     * checks one against the other.
     */
    private Integer coupon_id;
    private Integer first_address;
    private Integer freight_id;
    private String remark;
    private Object expect_pickup_time;
    private String service_tel;
    private Integer user_id;
    private Integer is_oil;
    private Integer is_fill;
    private String first_province;
    private Integer init_km;
    private String last_city;
    /**
     * status and cancel_status are separate Integers with nothing here keeping them consistent, so
     * code that reads both must handle every combination, including either being null.
     */
    private Integer status;
    private LastAddressInfoBean last_address_info;
    private String freight_name;
    private String money;
    private String finishtime_text;
    private String part_money;
    private Integer cancel_status;
    private String second_price;
    private String first_city;
    private String expect_arrive_time_text;
    /**
     * distance and init_km are Integers, so only whole numbers can be stored in them.
     */
    private Integer distance;
    /**
     * id is an Integer while no is a String; they are stored separately, and nothing here ties one
     * to the other.
     */
    private Integer id;
    private String start_price;
    private String category_name;
    private Integer category_id;
    /**
     * Null until assigned, so a chain such as getDriver().getMobile() throws NullPointerException
     * on an order whose driver object was never set.
     */
    private DriverBean driver;
    private String coupon_money;
    private String last_province;
    private Object finishtime;
    private Integer is_fault; //是否是故障

    /**
     * Every accessor in this class and its nested classes reads or writes its field directly, with
     * no checks, copies or side effects, so setters accept null and getters may return it.
     */
    public Integer getCancel_status() {
        return cancel_status;
    }

    public void setCancel_status(Integer cancel_status) {
        this.cancel_status = cancel_status;
    }

    public Integer getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(Integer payment_type) {
        this.payment_type = payment_type;
    }

    public PlateNameBean getPlate_name() {
        return plate_name;
    }

    public void setPlate_name(PlateNameBean plate_name) {
        this.plate_name = plate_name;
    }

    public Integer getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(Integer driver_id) {
        this.driver_id = driver_id;
    }

    public String getSpend_time_text() {
        return spend_time_text;
    }

    public void setSpend_time_text(String spend_time_text) {
        this.spend_time_text = spend_time_text;
    }

    public Integer getStart_time() {
        return start_time;
    }

    public void setStart_time(Integer start_time) {
        this.start_time = start_time;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public FirstAddressInfoBean getFirst_address_info() {
        return first_address_info;
    }

    public void setFirst_address_info(FirstAddressInfoBean first_address_info) {
        this.first_address_info = first_address_info;
    }

    public Object getCanceltime() {
        return canceltime;
    }

    public void setCanceltime(Object canceltime) {
        this.canceltime = canceltime;
    }

    public Integer getIs_electricity() {
        return is_electricity;
    }

    public void setIs_electricity(Integer is_electricity) {
        this.is_electricity = is_electricity;
    }

    public String getCreatetime_text() {
        return createtime_text;
    }

    public void setCreatetime_text(String createtime_text) {
        this.createtime_text = createtime_text;
    }

    public Object getExpect_arrive_time() {
        return expect_arrive_time;
    }

    public void setExpect_arrive_time(Object expect_arrive_time) {
        this.expect_arrive_time = expect_arrive_time;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getReal_money() {
        return real_money;
    }

    public void setReal_money(String real_money) {
        this.real_money = real_money;
    }

    public String getStart_tim() {
        return start_tim;
    }

    public void setStart_tim(String start_tim) {
        this.start_tim = start_tim;
    }

    public String getExpect_pickup_time_text() {
        return expect_pickup_time_text;
    }

    public void setExpect_pickup_time_text(String expect_pickup_time_text) {
        this.expect_pickup_time_text = expect_pickup_time_text;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public Integer getPlate_id() {
        return plate_id;
    }

    public void setPlate_id(Integer plate_id) {
        this.plate_id = plate_id;
    }

    public Integer getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Integer end_time) {
        this.end_time = end_time;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public Integer getLast_address() {
        return last_address;
    }

    public void setLast_address(Integer last_address) {
        this.last_address = last_address;
    }

    public String getDriver_fee() {
        return driver_fee;
    }

    public void setDriver_fee(String driver_fee) {
        this.driver_fee = driver_fee;
    }

    public Integer getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(Integer coupon_id) {
        this.coupon_id = coupon_id;
    }

    public Integer getFirst_address() {
        return first_address;
    }

    public void setFirst_address(Integer first_address) {
        this.first_address = first_address;
    }

    public Integer getFreight_id() {
        return freight_id;
    }

    public void setFreight_id(Integer freight_id) {
        this.freight_id = freight_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Object getExpect_pickup_time() {
        return expect_pickup_time;
    }

    public void setExpect_pickup_time(Object expect_pickup_time) {
        this.expect_pickup_time = expect_pickup_time;
    }

    public String getService_tel() {
        return service_tel;
    }

    public void setService_tel(String service_tel) {
        this.service_tel = service_tel;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public Integer getIs_oil() {
        return is_oil;
    }

    public void setIs_oil(Integer is_oil) {
        this.is_oil = is_oil;
    }

    public Integer getIs_fill() {
        return is_fill;
    }

    public void setIs_fill(Integer is_fill) {
        this.is_fill = is_fill;
    }

    public String getFirst_province() {
        return first_province;
    }

    public void setFirst_province(String first_province) {
        this.first_province = first_province;
    }

    public Integer getInit_km() {
        return init_km;
    }

    public void setInit_km(Integer init_km) {
        this.init_km = init_km;
    }

    public String getLast_city() {
        return last_city;
    }

    public void setLast_city(String last_city) {
        this.last_city = last_city;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public LastAddressInfoBean getLast_address_info() {
        return last_address_info;
    }

    public void setLast_address_info(LastAddressInfoBean last_address_info) {
        this.last_address_info = last_address_info;
    }

    public String getFreight_name() {
        return freight_name;
    }

    public void setFreight_name(String freight_name) {
        this.freight_name = freight_name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFinishtime_text() {
        return finishtime_text;
    }

    public void setFinishtime_text(String finishtime_text) {
        this.finishtime_text = finishtime_text;
    }

    public String getPart_money() {
        return part_money;
    }

    public void setPart_money(String part_money) {
        this.part_money = part_money;
    }

    public String getSecond_price() {
        return second_price;
    }

    public void setSecond_price(String second_price) {
        this.second_price = second_price;
    }

    public String getFirst_city() {
        return first_city;
    }

    public void setFirst_city(String first_city) {
        this.first_city = first_city;
    }

    public String getExpect_arrive_time_text() {
        return expect_arrive_time_text;
    }

    public void setExpect_arrive_time_text(String expect_arrive_time_text) {
        this.expect_arrive_time_text = expect_arrive_time_text;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStart_price() {
        return start_price;
    }

    public void setStart_price(String start_price) {
        this.start_price = start_price;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public Integer getCategory_id() {
        return category_id;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public DriverBean getDriver() {
        return driver;
    }

    public void setDriver(DriverBean driver) {
        this.driver = driver;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getLast_province() {
        return last_province;
    }

    public void setLast_province(String last_province) {
        this.last_province = last_province;
    }

    public Object getFinishtime() {
        return finishtime;
    }

    public void setFinishtime(Object finishtime) {
        this.finishtime = finishtime;
    }

    public Integer getIs_fault() {
        return is_fault;
    }

    public void setIs_fault(Integer is_fault) {
        this.is_fault = is_fault;
    }

    /**
     * A static nested type, so new OrderItemBean.PlateNameBean() works without an outer order. Its
     * createtime and updatetime are Integers and, like all its fields, start null.
     */
    public static class PlateNameBean {

        private Integer id;
        private Integer type;
        private String name;
        private Integer weigh;
        private Integer createtime;
        private Integer updatetime;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getWeigh() {
            return weigh;
        }

        public void setWeigh(Integer weigh) {
            this.weigh = weigh;
        }

        public Integer getCreatetime() {
            return createtime;
        }

        public void setCreatetime(Integer createtime) {
            this.createtime = createtime;
        }

        public Integer getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(Integer updatetime) {
            this.updatetime = updatetime;
        }
    }

    /**
     * Address with a contact name and mobile. Its fields match LastAddressInfoBean exactly, yet
     * the two are distinct types, so one cannot be assigned where the other is expected, and
     * converting needs a field-by-field copy.
     */
    public static class FirstAddressInfoBean {

        private String province;
        private String city;
        private String address;
        private String building_name;
        private String name;
        private String mobile;
        /**
         * Longitude and latitude are Strings, so numeric use needs parsing:
         * Double.parseDouble("120.15") gives 120.15, while a null value throws
         * NullPointerException and a blank one throws NumberFormatException.
         */
        private String lng;
        private String lat;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBuilding_name() {
            return building_name;
        }

        public void setBuilding_name(String building_name) {
            this.building_name = building_name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }
    }

    /**
     * A second address type with the same eight String fields as FirstAddressInfoBean; a change to
     * one class's fields is not mirrored in the other.
     */
    public static class LastAddressInfoBean {

        private String province;
        private String city;
        private String address;
        private String building_name;
        private String name;
        private String mobile;
        private String lng;
        private String lat;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBuilding_name() {
            return building_name;
        }

        public void setBuilding_name(String building_name) {
            this.building_name = building_name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }
    }

    /**
     * Driver details kept entirely as Strings, including its lat and lng position, which must be
     * parsed like the address coordinates before numeric use.
     */
    public static class DriverBean {

        private String mobile;
        private String avatar;
        private String username;
        private String lat;
        private String lng;
        private String car_num;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getCar_num() {
            return car_num;
        }

        public void setCar_num(String car_num) {
            this.car_num = car_num;
        }
    }
}
