/*
 * Connects CarOrderInfoActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up four required views and assigns them to the activity's fields. It then
 * attaches debounced listeners to the contact-picker icon and the confirm button, and both
 * listeners route to onViewClicked. unbind reverses all of this once and fails if it is called a
 * second time.
 */
package com.qualanex.xlty.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.xianglongtuoyun.R;

public class CarOrderInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and unbind uses it to detect a second call.
     */
    private CarOrderInfoActivity target;

    /**
     * Kept only so that unbind can remove the listeners again.
     */
    private View confirmView;
    private View selectContactsView;

    @UiThread
    public CarOrderInfoActivity_ViewBinding(final CarOrderInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, so a layout change surfaces at bind time.
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.user_name_et, "field 'nameEt'", EditText.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.user_phone_et, "field 'phoneEt'", EditText.class);
        target.carUserLl = Utils.findRequiredViewAsType(source, R.id.car_user_ll, "field 'carUserLl'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.select_contacts_iv, "method 'onViewClicked'");
        selectContactsView = view;
        // DebouncingOnClickListener drops a second click that arrives before the main thread has
        // handled the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CarOrderInfoActivity target = this.target;
        // A second unbind is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameEt = null;
        target.phoneEt = null;
        target.carUserLl = null;
        target.recyclerView = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // keep it alive.
        selectContactsView.setOnClickListener(null);
        selectContactsView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
