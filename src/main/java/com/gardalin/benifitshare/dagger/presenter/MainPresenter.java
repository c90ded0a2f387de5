/*
 * loadData sends checkPro() through call with false and hands the reply to MainContact's setData;
 * the class has no other requests.
 */
package com.gardalin.benifitshare.dagger.presenter;

import com.gardalin.benifitshare.api.HttpClient;
import com.gardalin.benifitshare.base.BasePresenter;
import com.gardalin.benifitshare.dagger.contact.MainContact;

public class MainPresenter extends BasePresenter<MainContact.IView> {
    public void loadData() {
        call(HttpClient.api().checkPro(), false, mView::setData);
    }
}
