// Stand-in of the youth banner library (com.youth.banner, not served).
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/** Makes the view of a banner item and shows the item in it. */
public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T view);

    T createImageView(Context context);
}
