/*
 * A Room entity for one city row. Each private field has a getter and setter so Room can read and
 * write the matching column.
 */
package com.qualanex.xlty.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * description： 城市表 city_hot，由 assets/city.json 写入
 */
@Entity(tableName = "city_hot")
public class CityHotBean {
    /**
     * The primary key, so two rows in one table cannot share an id. How a duplicate insert is
     * resolved depends on the insert's conflict strategy.
     */
    @PrimaryKey
    private int id;
    private String name;
    private String first;
    private String pinyin;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getFirst() { return first; }
    public void setFirst(String first) { this.first = first; }
    public String getPinyin() { return pinyin; }
    public void setPinyin(String pinyin) { this.pinyin = pinyin; }
}
