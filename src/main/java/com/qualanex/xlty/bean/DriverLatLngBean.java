/*
 * Holds one latitude and longitude pair as primitive doubles, so a value that is never set reads
 * 0.0.
 */
package com.qualanex.xlty.bean;

/**
 * description： 司机当前坐标
 */
public class DriverLatLngBean {
    private double lat;
    private double lng;

    public double getLat() { return lat; }
    public double getLng() { return lng; }
}
