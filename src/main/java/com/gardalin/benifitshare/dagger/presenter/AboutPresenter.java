/*
 * Requests ying() and agreement() from the api. Each method passes true to BasePresenter.call and
 * names the matching AboutContact setter as the receiver of the reply.
 */
package com.gardalin.benifitshare.dagger.presenter;

import com.gardalin.benifitshare.api.HttpClient;
import com.gardalin.benifitshare.base.BasePresenter;
import com.gardalin.benifitshare.dagger.contact.AboutContact;

public class AboutPresenter extends BasePresenter<AboutContact.IView> {
    public void ying() {
        call(HttpClient.api().ying(), true, mView::setYing);
    }

    public void agreement() {
        call(HttpClient.api().agreement(), true, mView::setAgreement);
    }
}
