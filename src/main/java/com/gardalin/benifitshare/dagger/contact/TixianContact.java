/*
 * Callbacks TixianPresenter fills, each one answering one of its six requests; for example,
 * setBankList answers getBanklist(page, pageSize).
 */
package com.gardalin.benifitshare.dagger.contact;

import com.gardalin.benifitshare.base.BaseView;
import com.gardalin.benifitshare.bean.CardListBean;
import com.gardalin.benifitshare.bean.GoTixianBean;
import com.gardalin.benifitshare.bean.RsaBean;
import com.gardalin.benifitshare.bean.TixianBean;
import com.gardalin.benifitshare.bean.TixianDetailBean;
import com.gardalin.benifitshare.bean.XuZhiBean;

public interface TixianContact {
    interface IView extends BaseView {
        void setData(TixianBean bean);

        /**
         * Declares a checked Exception, so the callback type BasePresenter.call accepts must allow
         * throwing, because TixianPresenter.getRsa passes this method there.
         */
        void setRsa(RsaBean bean) throws Exception;

        void setGoTixian(GoTixianBean bean);

        void setXuZhi(XuZhiBean bean);

        void setTixianDetail(TixianDetailBean bean);

        void setBankList(CardListBean bean);
    }
}
