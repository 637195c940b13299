/*
 * Fixed at construction and has no setters. value and itemId together form one request parameter,
 * for example category_id set to itemId, while itemName is the display text.
 */
package com.qualanex.xlty.bean;

/**
 * description： 选中的板车要求。value 是请求参数名（如 category_id），itemId 是它的值
 */
public class CarRequireBean {
    private String typeName;
    private String value;
    private String itemId;
    private String itemName;

    public CarRequireBean(String typeName, String value, String itemId, String itemName) {
        this.typeName = typeName;
        this.value = value;
        this.itemId = itemId;
        this.itemName = itemName;
    }

    public String getValue() { return value; }
    public String getItemId() { return itemId; }
    public String getItemName() { return itemName; }
}
