// Stand-in of the Baidu Map SDK (not served; the real search needs an API key and Baidu's servers).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/** The result of a forward geocode: the place found, or no location when none was. */
public class GeoCodeResult {
    LatLng location;

    public LatLng getLocation() {
        return location;
    }
}
