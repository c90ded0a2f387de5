/*
 * dict loads the dictionary with false, and dirDetail requests one page of share detail with true.
 * Each reply goes to its ShareDetailContact setter.
 */
package com.gardalin.benifitshare.dagger.presenter;

import com.gardalin.benifitshare.api.HttpClient;
import com.gardalin.benifitshare.base.BasePresenter;
import com.gardalin.benifitshare.dagger.contact.ShareDetailContact;

public class ShareDetailPresenter extends BasePresenter<ShareDetailContact.IView> {
    public void dict() {
        call(HttpClient.api().dict(), false, mView::setDict);
    }

    /**
     * page and pageSize pass straight through, and the presenter keeps no page counter, so the
     * view must track which page comes next.
     */
    public void dirDetail(String channel, int page, int pageSize, String type, String date) {
        call(HttpClient.api().dirShareDetail(channel, page, pageSize, type, date), true, mView::setDirDetail);
    }
}
