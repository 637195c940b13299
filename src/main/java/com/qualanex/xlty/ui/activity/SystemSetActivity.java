/*
 * Settings screen that shows the app version and turns five rows into actions. Four rows open
 * another screen through a single startActivity at the end of onViewClicked, and three of them do
 * so only when LoginUtil.isValidClick() allows it. The version row instead queries the server
 * through checkVersion and opens UpdateActivity with an ApkUpdate when the server reports a newer
 * build.
 */
package com.qualanex.xlty.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.library.update.ApkUpdate;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.AppUtil;
import com.qualanex.xlty.api.ApiClient;
import com.qualanex.xlty.bean.VersionBean;
import com.qualanex.xlty.util.LoginUtil;
import com.qualanex.xlty.ui.common.UpdateActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class SystemSetActivity extends BaseActivity {
    @BindView(R.id.set_ll1)
    LinearLayout setLl1;
    @BindView(R.id.set_ll2)
    LinearLayout setLl2;
    @BindView(R.id.set_ll3)
    LinearLayout setLl3;
    @BindView(R.id.set_ll4)
    LinearLayout setLl4;
    @BindView(R.id.set_ll5)
    LinearLayout setLl5;
    @BindView(R.id.version_tv)
    TextView versionTv;

    /**
     * Set in initView and used as the context for the navigation intent.
     */
    private Context context;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        context = this;

        setTopTitle("设置");
        // Prefixes the version name with V, so a name of 1.2.0 shows as V1.2.0.
        versionTv.setText("V" + AppUtil.getVersionName());
    }

    @OnClick({R.id.set_ll1, R.id.set_ll2, R.id.set_ll3, R.id.set_ll4, R.id.set_ll5})
    public void onViewClicked(View view) {
        // The title and query_key extras are put here only for the two RichTextActivity rows.
        Intent intent = new Intent();
        // c stays null unless a case picks a screen, so the version row and refused clicks skip
        // navigation.
        Class c = null;
        switch (view.getId()) {
            case R.id.set_ll1://修改密码
                // The password row has no isValidClick check, so it always navigates.
                c = PasswordSetActivity.class;
                break;
            case R.id.set_ll2://用户协议
                if(LoginUtil.isValidClick()){
                    c = RichTextActivity.class;
                    intent.putExtra("title", "用户协议");
                    intent.putExtra("query_key", "user_agreement");
                }
                break;
            case R.id.set_ll3://隐私政策
                if(LoginUtil.isValidClick()){
                    c = RichTextActivity.class;
                    intent.putExtra("title", "隐私政策");
                    intent.putExtra("query_key", "privacy_agreement");
                }
                break;
            case R.id.set_ll4://版本更新
                checkVersion();
                break;
            case R.id.set_ll5://关于我们
                if(LoginUtil.isValidClick()){
                    c = AboutUsActivity.class;
                }
                break;
        }
        if (c != null) {
            intent.setClass(context, c);
            startActivity(intent);
        }
    }

    /**
     * Sends the current version code with two fixed arguments. bindUntilEvent disposes the call
     * when the activity is destroyed, so onResult does not run afterwards.
     */
    private void checkVersion() {
        ApiClient.getService().initCommon(AppUtil.getVersionCode(), "2", "1")
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.applySchedulers())
                .subscribe(new BaseObserver<BaseResultBean<VersionBean>>() {
                    @Override
                    public void onResult(BaseResultBean<VersionBean> bean) {
                        // A response without data is ignored without any message.
                        if (bean.getData() == null) return;
                        VersionBean.VersiondataBean versiondataBean = bean.getData().getVersiondata();
                        // is_have equal to 0 means the app is already current; any other value
                        // builds the update.
                        if (versiondataBean.getIs_have() == 0) {
                            showToast("已经是最新版本");
                        } else {
                            ApkUpdate apkUpdate = new ApkUpdate();
                            apkUpdate.setDownloadUrl(versiondataBean.getDownloadurl());
                            // Forced update is on only when enforce equals 1; every other value
                            // makes the update optional.
                            apkUpdate.setForceUpdate(versiondataBean.getEnforce() == 1);
                            apkUpdate.setUpdateText(versiondataBean.getUpgradetext());
                            apkUpdate.setNewVersion(versiondataBean.getNewversion());
                            Intent intent = new Intent(SystemSetActivity.this, UpdateActivity.class);
                            // The whole ApkUpdate travels as an intent extra for UpdateActivity to
                            // read.
                            intent.putExtra("apkUpdate", apkUpdate);
                            startActivity(intent);
                        }
                    }
                });
    }

}
