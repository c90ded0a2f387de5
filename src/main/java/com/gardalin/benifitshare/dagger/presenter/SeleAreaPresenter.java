/*
 * area requests area() through call with false and routes the reply to setArea; it takes no
 * arguments of its own.
 */
package com.gardalin.benifitshare.dagger.presenter;

import com.gardalin.benifitshare.api.HttpClient;
import com.gardalin.benifitshare.base.BasePresenter;
import com.gardalin.benifitshare.dagger.contact.SeleAreaContact;

public class SeleAreaPresenter extends BasePresenter<SeleAreaContact.IView> {
    public void area() {
        call(HttpClient.api().area(), false, mView::setArea);
    }
}
