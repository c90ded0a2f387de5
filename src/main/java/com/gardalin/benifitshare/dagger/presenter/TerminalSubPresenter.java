/*
 * dict fetches the dictionary with false, and terminalSub requests one page with true. Each reply
 * goes to its TerminlSubContact setter.
 */
package com.gardalin.benifitshare.dagger.presenter;

import com.gardalin.benifitshare.api.HttpClient;
import com.gardalin.benifitshare.base.BasePresenter;
import com.gardalin.benifitshare.dagger.contact.TerminlSubContact;

public class TerminalSubPresenter extends BasePresenter<TerminlSubContact.IView> {
    public void dict() {
        call(HttpClient.api().dict(), false, mView::setDict);
    }

    /**
     * start and end come first here, unlike SharePresenter.share; all six values pass unchanged to
     * terminalSub().
     */
    public void terminalSub(String start, String end, int page, int pageSize, String channel, String type) {
        call(HttpClient.api().terminalSub(start, end, page, pageSize, channel, type), true, mView::setTer);
    }
}
