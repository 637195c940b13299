package com.qualanex.xlty.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.qualanex.xlty.App;
import com.qualanex.xlty.bean.RegionsBean;
import com.qualanex.xlty.ui.activity.LoginActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The login session (SharedPreferences "login") and small helpers of the screens.
 */
public final class LoginUtil {
    private static final List<String> TIME_LIST = new ArrayList<>();
    private static long lastClickTime;

    static {
        for (int h = 0; h < 24; h++) TIME_LIST.add(String.format(Locale.US, "%02d:00", h));
    }

    private LoginUtil() {
    }

    private static SharedPreferences sp() {
        return App.getInstance().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    /** Opens the login screen when logged out; returns whether the user is logged in. */
    public static boolean checkLogin(Context context) {
        if (isLogin()) return true;
        context.startActivity(new Intent(context, LoginActivity.class));
        return false;
    }

    /** Stores the session after a login or register. */
    public static void saveLogin(String token, String mobile, String avatar) {
        sp().edit().putString("token", token).putString("mobile", mobile).putString("avatar", avatar).apply();
    }

    public static void logout() {
        sp().edit().remove("token").remove("mobile").remove("avatar").apply();
    }

    public static String getToken() {
        return sp().getString("token", "");
    }

    public static String getAvatar() {
        return sp().getString("avatar", "");
    }

    public static void saveAvatar(String avatar) {
        sp().edit().putString("avatar", avatar).apply();
    }

    public static String getMobile() {
        return sp().getString("mobile", "");
    }

    public static void saveMobile(String mobile) {
        sp().edit().putString("mobile", mobile).apply();
    }

    /** Stores the chosen region as JSON under key "region". */
    public static void saveRegion(RegionsBean region) {
        sp().edit().putString("region", new Gson().toJson(region)).apply();
    }

    /** The region saved by saveRegion, or null. */
    public static RegionsBean getRegion() {
        return new Gson().fromJson(sp().getString("region", ""), RegionsBean.class);
    }

    /** Time-slot labels "HH:mm" of the departure pickers, one an hour. */
    public static List<String> getTimeList() {
        return TIME_LIST;
    }

    /** Metres as "850m" or "12.3km". */
    public static String formatDistance(double metres) {
        if (metres < 1000) return (int) metres + "m";
        return String.format(Locale.US, "%.1fkm", metres / 1000);
    }

    /** Wraps rich text into a page that fits the WebView width. */
    public static String formatHtml(String body) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto}</style></head><body>" + body + "</body></html>";
    }

    /** Reads an asset as UTF-8 text; "" when it can't be read. */
    public static String readAssetFile(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** False for a second click within 500 ms. */
    public static boolean isValidClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) return false;
        lastClickTime = now;
        return true;
    }
}
