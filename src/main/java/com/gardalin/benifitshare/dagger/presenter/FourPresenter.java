/*
 * Issues the six requests behind FourContact's view, from info() to level(). Each names its IView
 * setter as the receiver, and mView is read when each method reference is built, so a null view
 * throws there.
 */
package com.gardalin.benifitshare.dagger.presenter;

import com.gardalin.benifitshare.api.HttpClient;
import com.gardalin.benifitshare.base.BasePresenter;
import com.gardalin.benifitshare.dagger.contact.FourContact;

public class FourPresenter extends BasePresenter<FourContact.IView> {
    public void loadData() {
        // Only loadData passes false to call; the other five requests pass true.
        call(HttpClient.api().info(), false, mView::setData);
    }

    public void aliToken() {
        call(HttpClient.api().aliToken(), true, mView::setAliToken);
    }

    public void aliCode(String ticketId) {
        call(HttpClient.api().aliCode(ticketId), true, mView::setAliCode);
    }

    public void dict() {
        call(HttpClient.api().dict(), true, mView::setDict);
    }

    public void shareImgs() {
        call(HttpClient.api().shareImg(), true, mView::setShareImgs);
    }

    public void level() {
        call(HttpClient.api().level(), true, mView::setLevel);
    }
}
