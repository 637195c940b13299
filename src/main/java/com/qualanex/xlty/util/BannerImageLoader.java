package com.qualanex.xlty.util;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * Shows a banner picture (its URL) through the library's Glide loader.
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        com.qualanex.toolslibrary.utils.ImageLoader.load(imageView, String.valueOf(path), 0);
    }
}
