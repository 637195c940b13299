package com.qualanex.xlty.presenter;

import com.qualanex.xlty.presenter.view.CodeView;

/**
 * Sends the registration screen's SMS code; a refused or failed send shows its message.
 */
public class RegisterModel extends SmsCountdown<CodeView> {
    @Override
    protected void codeSent() {
        view.startCountdown();
    }

    @Override
    protected void tick(long secondsLeft) {
        view.updateCountdown(secondsLeft);
    }

    @Override
    protected void finished() {
        view.resetSendCode();
    }

    @Override
    protected void refused(String msg) {
        view.showToast(msg);
    }
}
