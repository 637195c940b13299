// Stand-in of the Android-PickerView library (com.bigkoo.pickerview, not served).
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Gets the inflated custom layout, to hook up its buttons. */
public interface CustomListener {
    void customLayout(View v);
}
