/*
 * Looks up EnterpriseAuthActivity's license preview and submit button in the layout and assigns
 * them, and clears both on unbind. The activity adds its click listeners after this, so the fields
 * must already be set.
 */
package com.qualanex.xlty.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.xianglongtuoyun.R;

public class EnterpriseAuthActivity_ViewBinding implements Unbinder {
    private EnterpriseAuthActivity target;

    @UiThread
    public EnterpriseAuthActivity_ViewBinding(EnterpriseAuthActivity target, View source) {
        this.target = target;

        // Fails, naming the quoted field, if license_iv is absent or is not an ImageView.
        target.licenseIv = Utils.findRequiredViewAsType(source, R.id.license_iv, "field 'licenseIv'", ImageView.class);
        target.submitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submitTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnterpriseAuthActivity target = this.target;
        // Calling unbind twice throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.licenseIv = null;
        target.submitTv = null;
    }
}
