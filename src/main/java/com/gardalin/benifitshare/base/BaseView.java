package com.gardalin.benifitshare.base;

import android.content.Context;

/**
 * What every screen offers its presenter and MySubscriber: loading, tips and the way to login.
 */
public interface BaseView {
    void showLoading();

    void showWxLoading();

    void hideLoading();

    void showTipMsg(String msg);

    void goLogin(Context context);
}
