/*
 * Process-wide Room database holding hot cities, common cities and system messages in ctt.db.
 * getInstance builds it once, under the class lock, from the application context, so an Activity
 * passed in is not retained.
 */
package com.qualanex.xlty.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.qualanex.xlty.bean.CityCommonBean;
import com.qualanex.xlty.bean.CityHotBean;
import com.qualanex.xlty.bean.SystemMsgItemBean;

/**
 * The app's local database (Room). Queries must run off the main thread.
 */
@Database(entities = {CityHotBean.class, CityCommonBean.class, SystemMsgItemBean.class}, version = 1, exportSchema = false)
public abstract class CTTDatabase extends RoomDatabase {
    private static CTTDatabase instance;

    public static synchronized CTTDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), CTTDatabase.class, "ctt.db").build();
        }
        return instance;
    }

    // Only the city DAO is exposed by this class.
    public abstract CityDao cityDao();
}
