/*
 * Shows a bottom sheet with camera, album and cancel rows and turns a tap into a type code for the
 * PermissionCallback. Each tap closes the sheet first; cancel maps to 0 and never reaches the
 * callback. The callback is a plain field, so it has to be set on each instance before the sheet
 * is shown.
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
import com.qualanex.xlty.ui.activity.callback.PermissionCallback;

/**
 * Bottom sheet that asks where a photo comes from: 1 camera, 2 album. The choice goes to the
 * callback after the sheet closes.
 */
public class PhotoDialogFragment extends DialogFragment implements View.OnClickListener {
    private PermissionCallback callback;

    public void setPermissionCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_dialog, container, false);
        view.findViewById(R.id.camera_tv).setOnClickListener(this);
        view.findViewById(R.id.album_tv).setOnClickListener(this);
        view.findViewById(R.id.cancel_tv).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog's window exists by then; full width with bottom
        // gravity makes it a sheet.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // camera_tv gives 1, album_tv gives 2, and any other id, such as cancel_tv, gives 0.
        int type = v.getId() == R.id.camera_tv ? 1 : v.getId() == R.id.album_tv ? 2 : 0;
        // With no callback set, the choice is dropped without notice.
        if (type != 0 && callback != null) {
            callback.onTypeSelected(type);
        }
    }
}
