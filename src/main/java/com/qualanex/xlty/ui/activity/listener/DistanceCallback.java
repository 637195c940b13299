package com.qualanex.xlty.ui.activity.listener;

/**
 * Receives a distance in metres.
 */
public interface DistanceCallback {
    void onDistance(double distance);
}
