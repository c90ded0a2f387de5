/*
 * income passes the start and end strings unchanged to income() through call with false, and
 * routes the EarningBean reply to setIncome.
 */
package com.gardalin.benifitshare.dagger.presenter;

import com.gardalin.benifitshare.api.HttpClient;
import com.gardalin.benifitshare.base.BasePresenter;
import com.gardalin.benifitshare.dagger.contact.TwoContact;

public class TwoPresenter extends BasePresenter<TwoContact.IView> {
    public void income(String start, String end) {
        call(HttpClient.api().income(start, end), false, mView::setIncome);
    }
}
