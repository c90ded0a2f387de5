/*
 * ins requests ins() through call with false and routes the InsBean reply to ThreeContact's
 * setIns.
 */
package com.gardalin.benifitshare.dagger.presenter;

import com.gardalin.benifitshare.api.HttpClient;
import com.gardalin.benifitshare.base.BasePresenter;
import com.gardalin.benifitshare.dagger.contact.ThreeContact;

public class ThreePresenter extends BasePresenter<ThreeContact.IView> {
    public void ins() {
        call(HttpClient.api().ins(), false, mView::setIns);
    }
}
