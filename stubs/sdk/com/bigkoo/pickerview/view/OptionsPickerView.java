// Stand-in of the Android-PickerView library (com.bigkoo.pickerview, not served).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;
import com.qsystem.xianglongtuoyun.R;

import java.util.List;

/**
 * Three linked wheels in the custom layout (wheel views options1..3): the second shows the list
 * picked by the first, the third the list picked by the first two.
 */
public class OptionsPickerView<T> {
    private static final int[] WHEEL_IDS = {R.id.options1, R.id.options2, R.id.options3};

    private final Context context;
    private final int layoutRes;
    private final CustomListener customListener;
    private final ViewGroup decorView;
    private final OnOptionsSelectListener listener;
    private final WheelView[] wheels = new WheelView[3];
    private final int[] selected = new int[3];
    private View root;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, int layoutRes, CustomListener customListener, ViewGroup decorView,
                             OnOptionsSelectListener listener) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        this.decorView = decorView;
        this.listener = listener;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        if (root != null) fill();
    }

    /** Inflates the custom layout once, then shows it in the decor view with the current lists. */
    public void show() {
        if (root == null) {
            root = LayoutInflater.from(context).inflate(layoutRes, decorView, false);
            for (int i = 0; i < 3; i++) {
                final int wheel = i;
                wheels[i] = root.findViewById(WHEEL_IDS[i]);
                wheels[i].setOnItemSelectedListener(index -> {
                    selected[wheel] = index;
                    for (int j = wheel + 1; j < 3; j++) selected[j] = 0;
                    fill();
                });
            }
            if (customListener != null) customListener.customLayout(root);
        }
        fill();
        if (!isShowing()) decorView.addView(root);
    }

    public boolean isShowing() {
        return root != null && root.getParent() != null;
    }

    public void dismiss() {
        // Removes the view at once; the real picker plays an exit animation first.
        if (isShowing()) decorView.removeView(root);
    }

    /** Hands the selected indices to the select listener. */
    public void returnData() {
        // Passes the root view, where the real library passes the view given to show(View), or
        // null.
        if (listener != null) listener.onOptionsSelect(selected[0], selected[1], selected[2], root);
    }

    private void fill() {
        List<?> items = options1;
        for (int i = 0; i < 3; i++) {
            if (items == null || selected[i] >= items.size()) selected[i] = 0;
            wheels[i].setItems(items, selected[i]);
            items = i == 0 ? at(options2, selected[0]) : at(at(options3, selected[0]), selected[1]);
        }
    }

    private static List<?> at(List<?> lists, int index) {
        return lists != null && index < lists.size() ? (List<?>) lists.get(index) : null;
    }
}
