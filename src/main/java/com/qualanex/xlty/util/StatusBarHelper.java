/*
 * Resolves the colour resource once and applies the same value to the window's status bar and to
 * the activity's top bar view.
 */
package com.qualanex.xlty.util;

import android.app.Activity;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;

/**
 * Colours the status bar and the screen's top bar view alike.
 */
public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    public static void setStatusBarColor(Activity activity, @ColorRes int color, @IdRes int topBarId) {
        int value = ContextCompat.getColor(activity, color);
        activity.getWindow().setStatusBarColor(value);
        View topBar = activity.findViewById(topBarId);
        // When no view has topBarId, the status bar is still coloured and only the view step is
        // skipped.
        if (topBar != null) topBar.setBackgroundColor(value);
    }
}
