/*
 * Callbacks FourPresenter fills, one per request: each of its six methods hands its API reply to
 * exactly one setter here, and setData is fed by info().
 */
package com.gardalin.benifitshare.dagger.contact;

import com.gardalin.benifitshare.base.BaseView;
import com.gardalin.benifitshare.bean.AliCodeBean;
import com.gardalin.benifitshare.bean.AliTokenBean;
import com.gardalin.benifitshare.bean.DictBean;
import com.gardalin.benifitshare.bean.FourBean;
import com.gardalin.benifitshare.bean.StrListBean;
import com.gardalin.benifitshare.bean.XuZhiBean;

public interface FourContact {
    interface IView extends BaseView {
        void setData(FourBean data);

        void setAliToken(AliTokenBean bean);

        void setAliCode(AliCodeBean data);

        /**
         * Takes a XuZhiBean, the same bean type that AboutContact.setYing and
         * TixianContact.setXuZhi receive.
         */
        void setLevel(XuZhiBean data);

        void setShareImgs(StrListBean data);

        void setDict(DictBean data);
    }
}
