/*
 * Sends a bank name and card number to addBank() through call with true, and routes the reply to
 * the view's setBind.
 */
package com.gardalin.benifitshare.dagger.presenter;

import com.gardalin.benifitshare.api.HttpClient;
import com.gardalin.benifitshare.base.BasePresenter;
import com.gardalin.benifitshare.dagger.contact.ChangBankContact;

public class ChangBankPresenter extends BasePresenter<ChangBankContact.IView> {
    public void addBank(String bankName, String bankCardNo) {
        call(HttpClient.api().addBank(bankName, bankCardNo), true, mView::setBind);
    }
}
