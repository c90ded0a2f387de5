/*
 * Issues the six requests behind TixianContact's view. loadData passes false to call, and every
 * other request passes true. Each reply goes to exactly one matching setter.
 */
package com.gardalin.benifitshare.dagger.presenter;

import com.gardalin.benifitshare.api.HttpClient;
import com.gardalin.benifitshare.base.BasePresenter;
import com.gardalin.benifitshare.dagger.contact.TixianContact;

public class TixianPresenter extends BasePresenter<TixianContact.IView> {
    public void loadData() {
        call(HttpClient.api().myTixian(), false, mView::setData);
    }

    public void getBanklist(int page, int pageSize) {
        call(HttpClient.api().bankList(page, pageSize), true, mView::setBankList);
    }

    public void xuZhi() {
        call(HttpClient.api().xuzhi(), true, mView::setXuZhi);
    }

    /**
     * setRsa throws a checked Exception, so the callback type that call accepts must let it
     * propagate.
     */
    public void getRsa() {
        call(HttpClient.api().getRsa(), true, mView::setRsa);
    }

    /**
     * amount is a boxed Double and, like bankCardId and payPwd, passes unchanged to goTixian().
     */
    public void goTixian(Double amount, String bankCardId, String payPwd) {
        call(HttpClient.api().goTixian(amount, bankCardId, payPwd), true, mView::setGoTixian);
    }

    public void tiXianDetail(int id) {
        call(HttpClient.api().tixianDetail(id), true, mView::setTixianDetail);
    }
}
