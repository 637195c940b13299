/*
 * Checks the typed number and password, calls login, stores the returned token, mobile and avatar,
 * and posts login_success. The screen subscribes to EventBus from initView until onDestroy, so a
 * login_success posted anywhere closes it. This includes a successful registration started from
 * here. The typed number is read fresh each time by phone() and passed to the register and reset
 * screens.
 */
package com.qualanex.xlty.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.event.EventBusUtil;
import com.qualanex.toolslibrary.event.MessageEvent;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.xlty.api.ApiClient;
import com.qualanex.xlty.bean.LoginBean;
import com.qualanex.xlty.util.LoginUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录: account and password (user/login); on success the session is saved, "login_success" is
 * posted and the screen closes. Register and forgotten-password links get the typed number; a
 * registration logs the new user in ("login_success"), which closes this screen too.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.account_et)
    EditText accountEt;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.register_tv)
    TextView registerTv;
    @BindView(R.id.forget_psd_tv)
    TextView forgetPsdTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Must stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setTopTitle("登录");
        loginTv.setOnClickListener(v -> login());
        registerTv.setOnClickListener(v -> startPage(RegisterActivity.class));
        forgetPsdTv.setOnClickListener(v -> {
            // The reset screen sends a code to this number as soon as it opens.
            if (TextUtils.isEmpty(phone())) {
                showToast("请输入手机号");
                return;
            }
            startPage(ForgetPsdActivity.class);
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Also runs for this screen's own post in login(), which calls finish as well.
        if ("login_success".equals(event.type)) finish();
    }

    private String phone() {
        // Trimmed, so a number made only of spaces counts as empty.
        return accountEt.getText().toString().trim();
    }

    private void startPage(Class<?> clazz) {
        // The phone extra may be empty when opening registration, which has no check before it.
        startActivity(new Intent(this, clazz).putExtra("phone", phone()));
    }

    private void login() {
        String password = passwordEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone())) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        // The same trimmed number that was checked above is sent with the password.
        ApiClient.getService().login(phone(), password, "0")
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<LoginBean>>() {
                    @Override
                    public void onResult(BaseResultBean<LoginBean> bean) {
                        // Code 1 with non-null data is needed; otherwise the server's msg is shown
                        // and nothing is saved.
                        if (bean.getCode() != 1 || bean.getData() == null) {
                            showToast(bean.getMsg());
                            return;
                        }
                        LoginBean.UserinfoBean user = bean.getData().getUserinfo();
                        // Saved before the post, so subscribers that react to login_success can
                        // already read the session.
                        LoginUtil.saveLogin(user.getToken(), user.getMobile(), user.getAvatar());
                        EventBusUtil.post("login_success");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(ExceptionHandle.handleException(e).message);
                    }
                });
    }
}
