/*
 * A single shared instance sends two points' coordinates, as strings with the first point before
 * the last, to the service's distance call. It hands the reply or the error to a callback, using
 * ApiClient's schedulers.
 */
package com.qualanex.xlty.util;

import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.xlty.api.ApiClient;
import com.qualanex.xlty.bean.BDMapDistanceBean;

/**
 * Asks the server (common/getDistance) for the transport distance between two points.
 */
public final class DistanceApiManager {
    /**
     * Created eagerly; the class holds no fields besides this one, so every caller shares it.
     */
    private static final DistanceApiManager INSTANCE = new DistanceApiManager();

    public static DistanceApiManager getInstance() {
        return INSTANCE;
    }

    public void getDistance(String firstLat, String firstLng, String lastLat, String lastLng,
                            DistanceCallback<BaseResultBean<BDMapDistanceBean>> callback) {
        ApiClient.getService().getDistance(firstLat, firstLng, lastLat, lastLng)
                .compose(ApiClient.applySchedulers())
                .subscribe(callback::onSuccess, callback::onError);
    }

    /**
     * Here T is the raw BaseResultBean, so callers must check its code themselves.
     */
    public interface DistanceCallback<T> {
        void onSuccess(T result);

        void onError(Throwable e);
    }
}
