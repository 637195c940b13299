/*
 * Runs a two-step password reset for the number passed in the "phone" extra. A code is requested
 * through SmsCodePresenter as soon as the screen opens, and the user types it on the first panel.
 * The user then types a new password on the second panel, and phone, password and code go to the
 * resetPassword API. The step field and the visibility of firstLl and secondLl change together,
 * and the back button walks them backwards before it leaves. The presenter reports sending and
 * countdown progress through the SmsCodeView callbacks, which drive the send_code_tv button.
 */
package com.qualanex.xlty.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.qualanex.xlty.presenter.SmsCodePresenter;
import com.qualanex.xlty.presenter.view.SmsCodeView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class ForgetPsdActivity extends BaseActivity implements SmsCodeView {

    @BindView(R.id.first_ll)
    LinearLayout firstLl;
    @BindView(R.id.login_content_tv)
    TextView loginContentTv;
    @BindView(R.id.input_code_et)
    EditText inputCodeEt;
    @BindView(R.id.next_tv)
    TextView nextTv;
    @BindView(R.id.second_ll)
    LinearLayout secondLl;
    @BindView(R.id.input_password_et)
    EditText inputPasswordEt;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.send_code_tv)
    TextView sendCodeTv;

    private Context activityContext;
    private SmsCodePresenter smsPresenter;
    /**
     * 1 while the code panel (firstLl) shows, 2 while the password panel (secondLl) shows; only
     * onViewClicked changes it.
     */
    private int step = 1;
    /**
     * phone is read once in initView. verifyCode is taken when next_tv is tapped and reused by
     * confirm_tv, so it holds whatever code was typed at that moment.
     */
    private String phone, verifyCode;


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        activityContext = this;
        smsPresenter = new SmsCodePresenter();
        // The view is attached before the first sendCode so the presenter's callbacks have a
        // target; onDestroy detaches it.
        smsPresenter.attachView(this);
        phone = getIntent().getStringExtra("phone");

        smsPresenter.sendCode(phone, "resetpwd", "1");
    }

    private void resetPassword(String phone, String password, String code) {
        // The screen closes only when the server answers with code 1; any other code leaves the
        // password panel showing. bindUntilEvent drops the answer if the activity is destroyed
        // first.
        ApiClient.getService().resetPassword(phone, password, code)
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(@io.reactivex.annotations.NonNull BaseResultBean bean) {
                        if (bean.getCode() == 1) {
                            finish();
                        }
                    }
                });
    }

    @OnClick({R.id.back_iv, R.id.service_agreement_tv, R.id.next_tv, R.id.send_code_tv, R.id.private_agreement_tv, R.id.confirm_tv})
    public void onViewClicked(View view) {
        String value;
        Intent intent = new Intent();
        Class<?> cls = null;
        switch (view.getId()) {
            case R.id.back_iv:
                // At step 2, back returns to the code panel and rewrites the sent-to line instead
                // of leaving the screen.
                if (step == 1) {
                    finish();
                } else if (step == 2) {
                    step = 1;
                    firstLl.setVisibility(View.VISIBLE);
                    secondLl.setVisibility(View.GONE);
                    loginContentTv.setText("验证码已发送至+86 " + phone);
                }
                break;
            case R.id.next_tv:
                // Only emptiness is checked here; the code goes nowhere until confirm_tv passes it
                // to resetPassword.
                verifyCode = inputCodeEt.getText().toString().trim();
                if (TextUtils.isEmpty(verifyCode)) {
                    showToast("请输入验证码");
                    return;
                }
                firstLl.setVisibility(View.GONE);
                secondLl.setVisibility(View.VISIBLE);
                step = 2;
                break;
            case R.id.confirm_tv:
                value = inputPasswordEt.getText().toString().trim();
                if (TextUtils.isEmpty(value)) {
                    showToast("请输入密码");
                    return;
                }
                resetPassword(phone, value, verifyCode);
                break;
            case R.id.send_code_tv: // 重新获取, clickable again once the countdown has ended
                smsPresenter.sendCode(phone, "resetpwd", "1");
                break;
            case R.id.service_agreement_tv: //用户协议
                cls = RichTextActivity.class;
                value = "用户协议";
                intent.putExtra("title", value);
                intent.putExtra("query_key", "user_agreement");
                break;
            case R.id.private_agreement_tv: //隐私政策
                cls = RichTextActivity.class;
                value = "隐私政策";
                intent.putExtra("title", value);
                intent.putExtra("query_key", "privacy_agreement");
                break;
        }
        // Only the two agreement cases set cls, opening RichTextActivity with a title and a
        // query_key; the other cases start nothing here.
        if (cls != null) {
            intent.setClass(activityContext, cls);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_psd;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        smsPresenter.detachView();
    }

    @Override
    public void onCountdownTick(Long secondsUntilFinished) {
        // A tick of 45, for example, shows "45秒后重新发送".
        sendCodeTv.setText(secondsUntilFinished + "秒后重新发送");
    }

    @Override
    public void onCountdownFinished() {
        sendCodeTv.setSelected(false);
        sendCodeTv.setClickable(true);
        sendCodeTv.setText("重新获取");
    }

    @Override
    public void onCodeSent() {
        // While the countdown runs the button is unclickable and selected; onCountdownFinished
        // undoes both.
        sendCodeTv.requestFocus();
        sendCodeTv.setClickable(false);
        sendCodeTv.setSelected(true);
        sendCodeTv.setText("重新获取");
        if (!TextUtils.isEmpty(phone)) {
            loginContentTv.setText("验证码已发送至+86 " + phone);
        }
    }

    @Override
    public void onSendCancelled() {

    }
}
