/*
 * loadData calls addressList() through call with false, unlike the address form's true, and hands
 * the reply to setList.
 */
package com.gardalin.benifitshare.dagger.presenter;

import com.gardalin.benifitshare.api.HttpClient;
import com.gardalin.benifitshare.base.BasePresenter;
import com.gardalin.benifitshare.dagger.contact.AdressListContact;

public class AdressListPresenter extends BasePresenter<AdressListContact.IView> {
    public void loadData() {
        call(HttpClient.api().addressList(), false, mView::setList);
    }
}
