/*
 * Describes one recharge option as String fields plus a boolean selection mark, all accessed
 * through plain getters and setters. The Strings start null and the selection mark starts false.
 */
package com.qualanex.xlty.bean;

/**
 * description： 充值对象
 */
public class RechargeItemBean {

    private String id;
    private String money;
    private String give_money;
    /**
     * all_money is stored as given, not computed from money and give_money, and nothing here keeps
     * the three consistent.
     */
    private String all_money;
    private String content;
    private String createtime;
    private String updatetime;
    /**
     * A primitive boolean, so it defaults to false and can never be null, unlike every other field
     * here.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getAll_money() {
        return all_money;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getGive_money() {
        return give_money;
    }

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setAll_money(String all_money) {
        this.all_money = all_money;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setGive_money(String give_money) {
        this.give_money = give_money;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}
