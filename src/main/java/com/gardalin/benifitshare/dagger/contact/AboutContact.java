/*
 * Callbacks AboutPresenter fills: setYing takes the ying() reply, and setAgreement takes the
 * agreement() reply.
 */
package com.gardalin.benifitshare.dagger.contact;

import com.gardalin.benifitshare.base.BaseView;
import com.gardalin.benifitshare.bean.XuZhiBean;

public interface AboutContact {
    interface IView extends BaseView {
        void setYing(XuZhiBean data);

        void setAgreement(XuZhiBean data);
    }
}
