package com.qualanex.toolslibrary.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Status-bar helpers.
 */
public class StatusBarUtil {
    /**
     * Makes the status bar see-through and pads the top bar by its height, so the bar's
     * background runs under the status bar. A null bar changes nothing.
     */
    public static void adapt(View topBar) {
        if (topBar == null) {
            return;
        }
        ((Activity) topBar.getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int id = topBar.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? topBar.getResources().getDimensionPixelSize(id) : 0;
        topBar.setPadding(topBar.getPaddingLeft(), topBar.getPaddingTop() + height, topBar.getPaddingRight(), topBar.getPaddingBottom());
    }
}
