/*
 * dict fetches the dictionary with false, and share requests a channel's range with true. Both
 * replies go to ShareContact setters.
 */
package com.gardalin.benifitshare.dagger.presenter;

import com.gardalin.benifitshare.api.HttpClient;
import com.gardalin.benifitshare.base.BasePresenter;
import com.gardalin.benifitshare.dagger.contact.ShareContact;

public class SharePresenter extends BasePresenter<ShareContact.IView> {
    public void dict() {
        call(HttpClient.api().dict(), false, mView::setDict);
    }

    /**
     * end comes before start here, matching the parameter order of share().
     */
    public void share(String channel, String end, String start) {
        call(HttpClient.api().share(channel, end, start), true, mView::setShare);
    }
}
