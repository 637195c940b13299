// Stand-in of the Baidu Map SDK (not served; the real map needs native libraries, an API key and a device).
package com.baidu.mapapi.map;

import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** The map's state: its status (centre, zoom), the overlays added to it and the shown info window. */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final ViewGroup host;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Object> overlays = new ArrayList<>();
    /** Starts at the real SDK's default centre. */
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12);
    private InfoWindow infoWindow;

    BaiduMap(ViewGroup host) {
        this.host = host;
    }

    public void setMapType(int type) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void setBaiduHeatMapEnabled(boolean enabled) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Moves at once to the new status. */
    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /** Shows the window's view inside the map view, in place of the one shown before. */
    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        host.addView(window.view);
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    /** The drawn overlays (route lines); stand-in only, the overlay helpers add to it. */
    public List<Object> getOverlays() {
        return overlays;
    }

    /** Removes every overlay and the shown info window. */
    public void clear() {
        overlays.clear();
        hideInfoWindow();
    }

    private void hideInfoWindow() {
        if (infoWindow != null) host.removeView(infoWindow.view);
        infoWindow = null;
    }
}
