package com.qualanex.xlty;

import android.app.Application;

import com.aliyun.aliyunface.api.ZIMFacade;
import com.qualanex.toolslibrary.utils.AppUtil;

import java.io.File;

/**
 * The application: keeps the global instance and sets up the SDKs.
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppUtil.init(this);
        ZIMFacade.install(this);
    }

    /** Directory for camera pictures. */
    public String getCameraDir() {
        File base = getExternalFilesDir(null);
        return new File(base != null ? base : getFilesDir(), "camera").getPath();
    }
}
