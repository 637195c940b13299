/*
 * Registers a user from phone, SMS code and password, and reports the outcome to the screen. The
 * request runs on ApiClient's shared schedulers, and its subscription goes into a
 * CompositeDisposable. detachView clears that set before the base class drops the view, so a reply
 * arriving after the screen is gone is discarded.
 */
package com.qualanex.xlty.presenter;

import com.qualanex.toolslibrary.base.BasePresenter;
import com.qualanex.toolslibrary.event.EventBusUtil;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.xlty.api.ApiClient;
import com.qualanex.xlty.bean.LoginBean;
import com.qualanex.xlty.bean.RegisterBean;
import com.qualanex.xlty.presenter.view.RegisterResultView;
import com.qualanex.xlty.util.LoginUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the registration (user/register). On success the new user's session (the reply's userinfo) is
 * saved and "login_success" posted, as after a login. A refusal or failure is shown as a toast.
 */
public class RegisterPresenter extends BasePresenter<RegisterResultView> {
    /**
     * Holds the register call's subscription. clear(), unlike dispose(), leaves the container
     * usable, so the presenter can be attached and used again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void register(String phone, String code, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("captcha", code);
        params.put("password", password);
        // Shown before subscribing; the success, refusal and error paths all hide it again.
        view.showLoading();
        ApiClient.getService().register(params)
                .compose(ApiClient.applySchedulers())
                .subscribe(new BaseObserver<BaseResultBean<RegisterBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onResult(BaseResultBean<RegisterBean> bean) {
                        view.hideLoading();
                        // Code 1 counts as success; any other code shows the server's msg instead.
                        if (bean.getCode() == 1) {
                            LoginBean.UserinfoBean user = bean.getData().getUserinfo();
                            // Saved before the event is posted, so listeners for login_success
                            // already find the new session stored.
                            LoginUtil.saveLogin(user.getToken(), user.getMobile(), user.getAvatar());
                            EventBusUtil.post("login_success");
                            view.onRegisterSuccess(bean.getData());
                        } else {
                            view.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        // ExceptionHandle turns the throwable into a displayable message, the same
                        // as the SMS presenters use.
                        view.showToast(ExceptionHandle.handleException(e).message);
                    }
                });
    }

    @Override
    public void detachView() {
        // Clearing first cancels an in-flight request, so its callbacks do not reach a detached
        // view.
        disposables.clear();
        super.detachView();
    }
}
