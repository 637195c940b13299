package com.qualanex.toolslibrary.utils;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

/**
 * Loads a picture (URL or file path) into a view through Glide.
 */
public class ImageLoader {
    /** The placeholder shows while loading and when the load fails. */
    public static void load(ImageView view, String url, @DrawableRes int placeholder) {
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view);
    }
}
