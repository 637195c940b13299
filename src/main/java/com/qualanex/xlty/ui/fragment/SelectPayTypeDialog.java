/*
 * Offers three payment plans in a translucent bottom sheet and reports the tapped one to the
 * listener-package PermissionCallback as 1, 2 or 3. Each tap dismisses the sheet before the code
 * is worked out. Cancel yields 0, which is not passed on.
 */
package com.qualanex.xlty.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.xlty.ui.activity.listener.PermissionCallback;

/**
 * Bottom sheet for the payment plan: 1 全款, 2 付定金, 3 到付. The plan goes to the callback after
 * the sheet closes.
 */
public class SelectPayTypeDialog extends DialogFragment implements View.OnClickListener {
    private PermissionCallback callback;

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent theme is set in onCreate, before the dialog is built from it.
        setStyle(STYLE_NORMAL, R.style.DialogTranslucentTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_pay_type, container, false);
        view.findViewById(R.id.full_pay_tv).setOnClickListener(this);
        view.findViewById(R.id.part_pay_tv).setOnClickListener(this);
        view.findViewById(R.id.arrive_pay_tv).setOnClickListener(this);
        view.findViewById(R.id.cancel_tv).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing waits for onStart, when the dialog window exists; the sheet spans the width and
        // sits at the bottom.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        int id = v.getId();
        // Example: tapping part_pay_tv gives 2, while cancel_tv matches none of the three ids and
        // gives 0.
        int payType = id == R.id.full_pay_tv ? 1 : id == R.id.part_pay_tv ? 2 : id == R.id.arrive_pay_tv ? 3 : 0;
        // Nothing is sent for cancel or when no callback was set.
        if (payType != 0 && callback != null) {
            callback.onSelected(payType);
        }
    }
}
