/*
 * Binds RichTextActivity's WebView by id when constructed and clears the reference on unbind.
 * Unbinding twice throws.
 */
package com.qualanex.xlty.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.xianglongtuoyun.R;

public class RichTextActivity_ViewBinding implements Unbinder {
    private RichTextActivity target;

    @UiThread
    public RichTextActivity_ViewBinding(RichTextActivity target, View source) {
        this.target = target;

        // Fails at bind time if rich_text_webView is missing or is not a WebView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.rich_text_webView, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RichTextActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
