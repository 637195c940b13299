package com.qualanex.xlty.presenter.view;

/**
 * A screen that sends an SMS code (SmsCodePresenter). onSendCancelled follows a failed send.
 */
public interface SmsCodeView {
    void onCodeSent();

    void onCountdownTick(Long secondsLeft);

    void onCountdownFinished();

    void onSendCancelled();

    void showToast(String msg);
}
