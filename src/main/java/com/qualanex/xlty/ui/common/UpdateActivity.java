/*
 * Shows an update notice from the serialised "apkUpdate" extra and opens its download URL through
 * an ACTION_VIEW intent. When the update is forced, the back icon is hidden and back presses are
 * ignored, leaving download as the only action.
 */
package com.qualanex.xlty.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.library.update.ApkUpdate;

/**
 * 版本更新: shows the "apkUpdate" extra; download opens its URL in another app. A forced update
 * can't be closed.
 */
public class UpdateActivity extends BaseActivity {

    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.update_text_tv)
    TextView updateTextTv;
    @BindView(R.id.download_tv)
    TextView downloadTv;
    private ApkUpdate apkUpdate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTopTitle("版本更新");
        // The extra must be present, because every later line dereferences apkUpdate.
        apkUpdate = (ApkUpdate) getIntent().getSerializableExtra("apkUpdate");
        versionTv.setText("发现新版本 V" + apkUpdate.getNewVersion());
        updateTextTv.setText(apkUpdate.getUpdateText());
        downloadTv.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUpdate.getDownloadUrl()))));
        // backIv comes from BaseActivity and is null-checked before it is hidden.
        if (apkUpdate.isForceUpdate() && backIv != null) {
            backIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Ignoring back keeps a forced update on screen.
        if (!apkUpdate.isForceUpdate()) {
            super.onBackPressed();
        }
    }
}
