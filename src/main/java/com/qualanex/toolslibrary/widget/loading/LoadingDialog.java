/*
 * Builds its view in code: a horizontal LinearLayout with a spinner followed by the message text,
 * padded on every side.
 */
package com.qualanex.toolslibrary.widget.loading;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a message, e.g. "正在上传文件...".
 */
public class LoadingDialog extends AlertDialog {
    public LoadingDialog(Context context, String message) {
        super(context);
        // Converts 20dp to pixels. At density 3 this gives 60px.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        // Left padding only, to separate the text from the spinner.
        text.setPadding(pad, 0, 0, 0);
        layout.addView(text);
        setView(layout);
    }
}
