/*
 * Reads and writes the hot and common city tables. Each read returns the whole table. Each insert
 * replaces rows whose primary key already exists, so reseeding does not duplicate them, while rows
 * absent from the new list stay.
 */
package com.qualanex.xlty.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.qualanex.xlty.bean.CityCommonBean;
import com.qualanex.xlty.bean.CityHotBean;

import java.util.List;

/**
 * The hot and common city tables (seeded from assets/city.json).
 */
@Dao
public interface CityDao {
    @Query("SELECT * FROM city_hot")
    List<CityHotBean> getHotCities();

    @Query("SELECT * FROM city_common")
    List<CityCommonBean> getCommonCities();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHotCities(List<CityHotBean> cities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCommonCities(List<CityCommonBean> cities);
}
