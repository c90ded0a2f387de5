/*
 * Issues the home view's requests. home(), adList() and upGrade() go through call with false,
 * while shareImg() goes with true. Each reply goes to its HomeContact setter.
 */
package com.gardalin.benifitshare.dagger.presenter;

import com.gardalin.benifitshare.api.HttpClient;
import com.gardalin.benifitshare.base.BasePresenter;
import com.gardalin.benifitshare.dagger.contact.HomeContact;

public class HomePresenter extends BasePresenter<HomeContact.IView> {
    public void loadData() {
        call(HttpClient.api().home(), false, mView::setHome);
    }

    public void adList() {
        call(HttpClient.api().adList(), false, mView::setAdList);
    }

    public void checkUpgrade() {
        call(HttpClient.api().upGrade(), false, mView::setUpgrade);
    }

    public void shareImgs() {
        call(HttpClient.api().shareImg(), true, mView::setShareImgs);
    }
}
