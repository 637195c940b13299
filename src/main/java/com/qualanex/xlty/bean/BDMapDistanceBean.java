/*
 * Holds one distance in metres, readable but not settable.
 */
package com.qualanex.xlty.bean;

/**
 * description： 两点运输距离，单位米
 */
public class BDMapDistanceBean {
    private double distance;

    public double getDistance() { return distance; }
}
