package com.qualanex.xlty.presenter;

import com.qualanex.toolslibrary.base.BasePresenter;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.xlty.api.ApiClient;
import com.qualanex.xlty.presenter.view.SmsCodeView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Sends an SMS code (sms/send) for the password reset, then counts 60 seconds down. A refused or
 * failed send shows its message and ends in onSendCancelled, with no countdown.
 */
public class SmsCodePresenter extends BasePresenter<SmsCodeView> {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void sendCode(String mobile, String event, String type) {
        ApiClient.getService().sendSms(mobile, event, type)
                .compose(ApiClient.applySchedulers())
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onResult(BaseResultBean bean) {
                        if (bean.getCode() == 1) {
                            view.onCodeSent();
                            disposables.add(Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(i -> view.onCountdownTick(60 - i), e -> { }, () -> view.onCountdownFinished()));
                        } else {
                            cancelled(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelled(ExceptionHandle.handleException(e).message);
                    }
                });
    }

    private void cancelled(String msg) {
        view.showToast(msg);
        view.onSendCancelled();
    }

    @Override
    public void detachView() {
        disposables.clear();
        super.detachView();
    }
}
