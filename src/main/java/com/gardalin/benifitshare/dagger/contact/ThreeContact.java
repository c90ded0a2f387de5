/*
 * Callback through which ThreePresenter.ins delivers the ins() reply, an InsBean, to the view.
 */
package com.gardalin.benifitshare.dagger.contact;

import com.gardalin.benifitshare.base.BaseView;
import com.gardalin.benifitshare.bean.InsBean;

public interface ThreeContact {
    interface IView extends BaseView {
        void setIns(InsBean ins);
    }
}
