package com.qualanex.xlty.presenter.view;

import com.qualanex.xlty.bean.RegisterBean;

/**
 * The registration screen as RegisterPresenter sees it.
 */
public interface RegisterResultView {
    void showLoading();

    void hideLoading();

    void showToast(String msg);

    void onRegisterSuccess(RegisterBean bean);
}
