/*
 * sendCode sends the mobile number to sendCode(), and login submits the mobile number with a code.
 * Both pass true to call, and neither checks that the other ran first.
 */
package com.gardalin.benifitshare.dagger.presenter;

import com.gardalin.benifitshare.api.HttpClient;
import com.gardalin.benifitshare.base.BasePresenter;
import com.gardalin.benifitshare.dagger.contact.LoginContact;

public class LoginPresenter extends BasePresenter<LoginContact.IView> {
    public void sendCode(String mobile) {
        call(HttpClient.api().sendCode(mobile), true, mView::setSendCode);
    }

    public void login(String mobile, String code) {
        call(HttpClient.api().login(mobile, code), true, mView::setLogin);
    }
}
