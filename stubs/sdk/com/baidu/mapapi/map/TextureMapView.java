// Stand-in of the Baidu Map SDK (not served; the real map needs native libraries, an API key and a device).
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The map view: draws no tiles; its BaiduMap keeps the status, overlays and the shown info window. */
public class TextureMapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** No scale control is drawn. */
    public void showScaleControl(boolean show) {
    }

    /** No zoom controls are drawn. */
    public void showZoomControls(boolean show) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
