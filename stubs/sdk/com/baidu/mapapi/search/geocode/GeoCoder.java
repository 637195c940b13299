// Stand-in of the Baidu Map SDK (not served; the real search needs an API key and Baidu's servers).
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

/**
 * Geocoding against a few known cities, answering on the main looper. Reverse: the province and city
 * of the nearest one, and the coordinates as the address. Forward: the centre of the city named in
 * the option, or no location for a city it does not know.
 */
public class GeoCoder {
    private static final Object[][] CITIES = {{39.915, 116.404, "北京市", "北京市"}, {31.230, 121.473, "上海市", "上海市"},
            {30.274, 120.155, "浙江省", "杭州市"}, {29.868, 121.544, "浙江省", "宁波市"},
            {32.060, 118.797, "江苏省", "南京市"}, {31.299, 120.585, "江苏省", "苏州市"}};
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng p = option.location;
        Object[] city = CITIES[0];
        for (Object[] c : CITIES) {
            if (Math.hypot((double) c[0] - p.latitude, (double) c[1] - p.longitude)
                    < Math.hypot((double) city[0] - p.latitude, (double) city[1] - p.longitude)) city = c;
        }
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.address = String.format(Locale.US, "%s%s %.6f,%.6f", city[2], city[3], p.latitude, p.longitude);
        result.detail.province = (String) city[2];
        result.detail.city = (String) city[3];
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    public boolean geocode(GeoCodeOption option) {
        GeoCodeResult result = new GeoCodeResult();
        for (Object[] c : CITIES) {
            if (c[3].equals(option.city)) result.location = new LatLng((double) c[0], (double) c[1]);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetGeoCodeResult(result);
        });
        return true;
    }

    /** After destroy no answer reaches the listener. */
    public void destroy() {
        listener = null;
    }
}
