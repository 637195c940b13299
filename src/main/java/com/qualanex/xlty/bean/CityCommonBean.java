package com.qualanex.xlty.bean;

import androidx.room.Entity;

/**
 * description： 城市表 city_common，由 assets/city.json 写入；字段同 CityHotBean
 */
@Entity(tableName = "city_common")
public class CityCommonBean extends CityHotBean {
}
