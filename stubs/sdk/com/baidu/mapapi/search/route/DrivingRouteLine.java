// Stand-in of the Baidu Map SDK (not served; the real map needs native libraries, an API key and a device).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

/** A driving route, here the straight line from start to end. */
public class DrivingRouteLine {
    public final LatLng start;
    public final LatLng end;

    DrivingRouteLine(LatLng start, LatLng end) {
        this.start = start;
        this.end = end;
    }
}
