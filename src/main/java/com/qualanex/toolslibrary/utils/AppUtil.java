package com.qualanex.toolslibrary.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's version, and the application context for the other utils. The Application calls
 * init once in onCreate.
 */
public class AppUtil {
    static Context context;

    public static void init(Context context) {
        AppUtil.context = context.getApplicationContext();
    }

    /** The manifest's versionName, e.g. "1.2.0". */
    public static String getVersionName() {
        return packageInfo().versionName;
    }

    /** The manifest's versionCode, as text. */
    @SuppressWarnings("deprecation")
    public static String getVersionCode() {
        return String.valueOf(packageInfo().versionCode);
    }

    private static PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
