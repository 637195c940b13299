// Stand-in of the Baidu Map SDK (not served; the real map needs native libraries, an API key and a device).
package com.baidu.mapapi.map;

/** A change of the map status. */
public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
