/*
 * Requests an SMS code and, once the server accepts it, drives a 60-second countdown on the main
 * thread. The order is sendCode, then codeSent, then tick once a second from 60 down to 1, then
 * finished. A refusal or a network error goes to refused instead. The request and the timer share
 * one CompositeDisposable, which detachView clears.
 */
package com.qualanex.xlty.presenter;

import com.qualanex.toolslibrary.base.BasePresenter;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.xlty.api.ApiClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Sends an SMS code (sms/send), then counts 60 seconds down before a new code may be asked for. A
 * refused or failed send starts no countdown. Each subclass hands the steps to its own view.
 */
abstract class SmsCountdown<V> extends BasePresenter<V> {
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
                            codeSent();
                            // intervalRange(0, 60, 0, 1 s) emits 0 through 59, one per second,
                            // starting at once. So tick sees 60, 59, … 1, and finished runs after
                            // the last tick. The error handler is empty.
                            disposables.add(Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(i -> tick(60 - i), e -> { }, () -> finished()));
                        } else {
                            refused(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refused(ExceptionHandle.handleException(e).message);
                    }
                });
    }

    protected abstract void codeSent();

    protected abstract void tick(long secondsLeft);

    protected abstract void finished();

    protected abstract void refused(String msg);

    @Override
    public void detachView() {
        // Clearing also stops a running countdown, so neither tick nor finished fires after the
        // view is gone.
        disposables.clear();
        super.detachView();
    }
}
