/*
 * One region entry, holding an id, a display name and the pinyin form of that name, all strings
 * with getters only.
 */
package com.qualanex.xlty.bean;

/**
 * description： 地区，pyName 为拼音
 */
public class RegionsBean {
    private String id;
    private String name;
    private String pyName;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getPyName() { return pyName; }
}
