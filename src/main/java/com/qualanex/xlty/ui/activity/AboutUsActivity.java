/*
 * Shows the About screen: getLayoutId names the layout, and initView binds the two views, sets the
 * top title and fills the version label.
 */
package com.qualanex.xlty.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.utils.AppUtil;

/**
 * description：关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.app_logo_iv)
    ImageView appLogoIv;
    @BindView(R.id.version_tv)
    TextView versionTv;


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTopTitle("关于我们");

        // The label is the version name with a "V" in front, so a version name of 2.1 shows as
        // V2.1.
        versionTv.setText("V"+ AppUtil.getVersionName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }
}
