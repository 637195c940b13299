// Stand-in of the Baidu Map SDK (not served; the real map needs native libraries, an API key and a device).
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
