package com.qualanex.xlty.presenter;

import com.qualanex.xlty.presenter.view.SmsCodeView;

/**
 * Sends the password reset's SMS code; a refused or failed send shows its message and ends in
 * onSendCancelled.
 */
public class SmsCodePresenter extends SmsCountdown<SmsCodeView> {
    @Override
    protected void codeSent() {
        view.onCodeSent();
    }

    @Override
    protected void tick(long secondsLeft) {
        view.onCountdownTick(secondsLeft);
    }

    @Override
    protected void finished() {
        view.onCountdownFinished();
    }

    @Override
    protected void refused(String msg) {
        view.showToast(msg);
        view.onSendCancelled();
    }
}
