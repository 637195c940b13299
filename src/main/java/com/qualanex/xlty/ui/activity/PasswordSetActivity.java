/*
 * One click handler serves four views and chooses its action by view id. Only the
 * forgotten-password branch fills clazz, and the shared tail starts an activity only when clazz is
 * set.
 */
package com.qualanex.xlty.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.xlty.api.ApiClient;
import com.qualanex.xlty.util.LoginUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Password-change screen. Confirm sends the old and new password (user/changePwd) and closes on
 * success; the send-code click does nothing.
 */
public class PasswordSetActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.input_new_psd_et)
    EditText newPsdEt;
    @BindView(R.id.input_old_psd_et)
    EditText oldPsdEt;
    @BindView(R.id.input_password_ll)
    LinearLayout inputPsdLl;
    @BindView(R.id.input_code_et)
    EditText inputCodeEt;
    @BindView(R.id.input_code_ll)
    LinearLayout inputCodeLl;
    @BindView(R.id.send_code_tv)
    EditText sendCodeTv;
    @BindView(R.id.login_title_tv)
    TextView loginTitleTv;
    @BindView(R.id.login_content_tv)
    TextView loginContentTv;

    private Context context;
    /**
     * mode is never changed in this class, so the back icon always closes the screen.
     */
    private int mode = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_psd_set;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        context = this;
    }

    @OnClick({R.id.confirm_tv, R.id.forget_old_password_tv, R.id.back_iv, R.id.send_code_tv})
    public void onViewClicked(View view) {
        // intent collects extras inside the switch and gets its target class only afterwards, once
        // a branch has chosen one.
        Intent intent = new Intent();
        Class clazz = null;
        switch (view.getId()) {
            case R.id.confirm_tv:
                // Both fields are trimmed and sent as they are, empty or not; nothing is checked
                // on this side before the request.
                ApiClient.getService().changePassword(oldPsdEt.getText().toString().trim(), newPsdEt.getText().toString().trim())
                        .compose(ApiClient.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new BaseObserver<BaseResultBean>() {
                            @Override
                            public void onResult(BaseResultBean bean) {
                                // The server message is shown for every answer, while only code 1
                                // closes the screen; any other code leaves the fields in place for
                                // another try.
                                showToast(bean.getMsg());
                                if (bean.getCode() == 1) finish();
                            }
                        });
                break;
            case R.id.forget_old_password_tv:
                clazz = ForgetPsdActivity.class;
                // The stored mobile number goes along as the phone extra for the
                // forgotten-password screen.
                intent.putExtra("phone", LoginUtil.getMobile());
                break;
            case R.id.send_code_tv:
                break;
            case R.id.back_iv:
                if (mode == 1) finish();
                break;
        }
        if (clazz != null) {
            intent.setClass(context, clazz);
            startActivity(intent);
        }
    }
}
