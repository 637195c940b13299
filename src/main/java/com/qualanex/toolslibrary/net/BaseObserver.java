package com.qualanex.toolslibrary.net;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands each reply to onResult. A failure is converted by ExceptionHandle and logged; subclasses
 * that show it override onError.
 */
public abstract class BaseObserver<T> implements Observer<T> {
    /** Marks some errors as special for every observer; null means none is. */
    protected static ErrorMsgConverter errorMsgConverter;

    public abstract void onResult(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.e("BaseObserver", ExceptionHandle.handleException(e).toString(), e);
    }

    @Override
    public void onComplete() {
    }
}
