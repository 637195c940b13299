/*
 * Computes the great-circle distance between two coordinates by the haversine formula on a sphere
 * of radius 6371000 m, and passes it to the callback synchronously, on the calling thread.
 */
package com.qualanex.xlty.utils;

import com.baidu.mapapi.model.LatLng;
import com.qualanex.xlty.ui.activity.listener.DistanceCallback;

/**
 * Straight-line (haversine) distance in metres between two points.
 */
public final class DistanceCalculator {
    private DistanceCalculator() {
    }

    public static void calculate(LatLng from, LatLng to, DistanceCallback callback) {
        double dLat = Math.toRadians(to.latitude - from.latitude);
        double dLng = Math.toRadians(to.longitude - from.longitude);
        // a is the squared half-chord, from 0 to 1; identical points give a = 0 and a distance of
        // 0.
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(from.latitude))
                * Math.cos(Math.toRadians(to.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        callback.onDistance(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }
}
