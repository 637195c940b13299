/*
 * Wires AboutUsActivity's two annotated view fields to views in its layout and clears them again.
 * The constructor looks each one up by id inside the source view and stores it on the target.
 * unbind nulls both fields and drops its own reference to the target.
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

public class AboutUsActivity_ViewBinding implements Unbinder {
    private AboutUsActivity target;

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        this.target = target;

        // The quoted text names the field being filled, so a failed lookup can say which field it
        // was for.
        target.appLogoIv = Utils.findRequiredViewAsType(source, R.id.app_logo_iv, "field 'appLogoIv'", ImageView.class);
        target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUsActivity target = this.target;
        // The target is nulled on the first call, so a second unbind call ends up here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appLogoIv = null;
        target.versionTv = null;
    }
}
