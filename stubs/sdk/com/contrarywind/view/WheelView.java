// Stand-in of the contrarywind wheelview library (com.contrarywind, not served).
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/** A wheel shown as a column of its items; a click on an item selects it, the selected one is opaque. */
public class WheelView extends LinearLayout {
    /** Told the index of an item the user selects. */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private OnItemSelectedListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Shows the items (getPickerViewText() of IPickerViewData items, else toString()) with one selected. */
    public void setItems(List<?> items, int selected) {
        removeAllViews();
        for (int i = 0; items != null && i < items.size(); i++) {
            Object item = items.get(i);
            TextView tv = new TextView(getContext());
            tv.setText(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            tv.setAlpha(i == selected ? 1f : 0.4f);
            final int index = i;
            tv.setOnClickListener(v -> {
                if (listener != null) listener.onItemSelected(index);
            });
            addView(tv);
        }
    }
}
