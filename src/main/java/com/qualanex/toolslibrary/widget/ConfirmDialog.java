package com.qualanex.toolslibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.qsystem.xianglongtuoyun.R;

/**
 * Asks the message with 确定 and 取消. 取消 closes it; 确定 runs onConfirm.
 */
public class ConfirmDialog extends Dialog {
    public ConfirmDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tl_confirm_dialog);
        ((TextView) findViewById(R.id.tl_message)).setText(message);
        findViewById(R.id.tl_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tl_confirm).setOnClickListener(v -> onConfirm());
    }

    /** Overriders do their work and end with super.onConfirm(), which closes the dialog. */
    public void onConfirm() {
        dismiss();
    }
}
