/*
 * Runs a three-step sign-up: phone number with agreement checkbox, SMS code, then password. The
 * step field and the visibility of firstLl, secondLl and thirdLl move together: step 2 is reached
 * only when the RegisterModel held in presenter calls startCountdown after sendCode, step 3 only
 * when checkSmsCode answers with code 1, and back_iv walks one step back. Code sending uses that
 * RegisterModel, attached in initView and detached in onDestroy, while the final register call
 * goes through mPresenter, the RegisterPresenter from createPresenter. onRegisterSuccess closes
 * the page.
 */
package com.qualanex.xlty.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.xlty.api.ApiClient;
import com.qualanex.xlty.presenter.RegisterPresenter;
import com.qualanex.xlty.presenter.RegisterModel;
import com.qualanex.xlty.presenter.view.CodeView;
import com.qualanex.xlty.presenter.view.RegisterResultView;
import com.qualanex.xlty.bean.RegisterBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements CodeView, RegisterResultView {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.first_ll)
    LinearLayout firstLl;
    @BindView(R.id.input_phone_et)
    EditText inputPhoneEt;
    @BindView(R.id.next_tv)
    TextView nextTv;
    @BindView(R.id.second_ll)
    LinearLayout secondLl;
    @BindView(R.id.login_content_tv)
    TextView loginContentTv;
    @BindView(R.id.input_code_et)
    EditText inputCodeEt;
    @BindView(R.id.send_code_tv)
    TextView sendCodeTv;
    @BindView(R.id.confirm_code_tv)
    TextView confirmCodeTv;
    @BindView(R.id.third_ll)
    LinearLayout thirdLl;
    @BindView(R.id.input_password_et)
    EditText inputPsdEt;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.agreement_iv)
    ImageView agreementIv;
    private Context context;
    private RegisterModel presenter;
    /**
     * Toggled by agreement_iv; sending the first code requires it to be true.
     */
    private boolean agreed;
    /**
     * Saved by next_tv and confirm_code_tv and reused unchanged by send_code_tv and confirm_tv.
     */
    private String phone;

    /**
     * 1, 2 or 3; matches which of the three panels is visible.
     */
    private int step = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        context = this;

        presenter = new RegisterModel();
        presenter.attachView(this);

        // This local shadows the phone field, so prefilling only sets the text with the cursor at
        // its end; the field stays null until next_tv is pressed.
        String phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            inputPhoneEt.setText(phone);
            inputPhoneEt.setSelection(phone.length());
        }
    }

    /**
     * 更新倒计时文本
     */
    @Override
    public void updateCountdown(Long count) {
        // For count 59 the button reads "59秒后重新发送".
        sendCodeTv.setText(count + "秒后重新发送");
    }

    /**
     * 重新获取
     */
    @Override
    public void resetSendCode() {
        // Ends the countdown: the button is clickable again, so send_code_tv can request a new
        // code.
        sendCodeTv.setSelected(false);
        sendCodeTv.setClickable(true);
        sendCodeTv.setText("重新获取");
    }

    /**
     * 开始倒计时
     */
    @Override
    public void startCountdown() {
        // Besides locking the button for the countdown, this is the only place that moves the page
        // from step 1 to step 2.
        sendCodeTv.requestFocus();
        sendCodeTv.setClickable(false);
        sendCodeTv.setSelected(true);
        sendCodeTv.setText("重新获取");
        step = 2;
        firstLl.setVisibility(View.GONE);
        secondLl.setVisibility(View.VISIBLE);
        thirdLl.setVisibility(View.GONE);
    }

    @Override
    public void onRegisterSuccess(RegisterBean bean) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the RegisterModel attached in initView.
        presenter.detachView();
    }

    @OnClick({R.id.back_iv, R.id.next_tv, R.id.confirm_code_tv, R.id.confirm_tv, R.id.agreement_iv,
            R.id.service_agreement_tv, R.id.private_agreement_tv, R.id.send_code_tv
    })
    public void onViewClicked(View view) {
        Class<?> startClass = null;
        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.back_iv:
                // Step 3 goes back to the code panel, step 2 to the phone panel, and only step 1
                // closes the page.
                if (step == 1) {
                    finish();
                } else if (step == 2) {
                    step = 1;
                    firstLl.setVisibility(View.VISIBLE);
                    secondLl.setVisibility(View.GONE);
                    thirdLl.setVisibility(View.GONE);
                } else if (step == 3) {
                    step = 2;
                    firstLl.setVisibility(View.GONE);
                    secondLl.setVisibility(View.VISIBLE);
                    thirdLl.setVisibility(View.GONE);
                }
                break;
            case R.id.next_tv:
                phone = inputPhoneEt.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                } else if (phone.length() != 11) {
                    showToast("请输入正确的手机号格式");
                    return;
                } else if (!agreed) {
                    showToast("请仔细阅读并同意隐私协议并勾选");
                    return;
                }

                // The panel switch waits for the presenter's startCountdown, but the sent-to
                // message is set at once, before any reply.
                presenter.sendCode(phone, "register", "1");

                loginContentTv.setText("验证码已发送至+86 " + phone);
                break;
            case R.id.send_code_tv: // 重新获取, clickable again once the countdown has ended
                // Uses the number saved when next_tv was pressed, not the current field text.
                presenter.sendCode(phone, "register", "1");
                break;
            case R.id.confirm_code_tv://确认验证码
                // Re-reads the hidden phone field and overwrites the saved number before the code
                // check.
                phone = inputPhoneEt.getText().toString().trim();
                String verifyCode = inputCodeEt.getText().toString().trim();

                if (TextUtils.isEmpty(verifyCode)) {
                    showToast("请输入验证码");
                    return;
                }
                verifyCode(phone, "register", verifyCode);
                break;
            case R.id.confirm_tv://提交注册
                // The code field still holds the value verified in step 2, since moving to step 3
                // only hides its panel.
                String code = inputCodeEt.getText().toString().trim();
                String password = inputPsdEt.getText().toString().trim();

                if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                    return;
                }

                // Registration goes through mPresenter, not the RegisterModel that sends codes.
                mPresenter.register(phone, code, password);
                break;
            case R.id.service_agreement_tv:
                // Both agreement links open RichTextActivity, differing only in title and
                // query_key; startPage with request code 0 uses startActivity.
                startClass = RichTextActivity.class;
                intent.putExtra("title", "用户协议");
                intent.putExtra("query_key", "user_agreement");
                break;
            case R.id.private_agreement_tv:
                startClass = RichTextActivity.class;
                intent.putExtra("title", "隐私政策");
                intent.putExtra("query_key", "privacy_agreement");
                break;
            case R.id.agreement_iv:
                // Each tap flips the flag and swaps the checkbox image to match.
                agreed = !agreed;
                agreementIv.setImageResource(agreed ? R.drawable.agreement_sel : R.drawable.agreement_sel_not);
                break;

            default:
                break;
        }

        if (startClass != null) {
            startPage(intent, startClass, 0);
        }
    }

    /**
     * 验证验证码
     */
    private void verifyCode(String phone, String event, String code) {
        // Bound to DESTROY so the panel changes below never run on a destroyed activity.
        ApiClient.getService().checkSmsCode(phone, event, code, "1").compose(ApiClient.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseObserver<BaseResultBean>() {
            @Override
            public void onResult(BaseResultBean bean) {
                // Only code 1 counts as a match; any other code shows the same wrong-code toast,
                // whatever the server's message.
                if (bean.getCode() == 1) {
                    step = 3;
                    firstLl.setVisibility(View.GONE);
                    secondLl.setVisibility(View.GONE);
                    thirdLl.setVisibility(View.VISIBLE);
                } else {
                    showToast("验证码错误");
                }
            }

            @Override
            public void onError(Throwable e) {
                String message = ExceptionHandle.handleException(e).message;
                showToast(message);
            }
        });
    }

    /**
     * 跳转下一页
     */
    private void startPage(Intent intent, Class<?> clazz, int requestCode) {
        // A requestCode of 0 starts the page without expecting a result; any other value uses
        // startActivityForResult.
        intent.setClass(context, clazz);
        if (requestCode != 0) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }

}
