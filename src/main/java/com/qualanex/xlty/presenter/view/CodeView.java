package com.qualanex.xlty.presenter.view;

/**
 * A screen that sends an SMS code (RegisterModel): the send succeeded, the seconds left, the end.
 */
public interface CodeView {
    void startCountdown();

    void updateCountdown(Long secondsLeft);

    void resetSendCode();

    void showToast(String msg);
}
