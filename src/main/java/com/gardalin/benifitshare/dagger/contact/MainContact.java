/*
 * Callback through which MainPresenter.loadData delivers the checkPro() reply as a CheckBean.
 */
package com.gardalin.benifitshare.dagger.contact;

import com.gardalin.benifitshare.base.BaseView;
import com.gardalin.benifitshare.bean.CheckBean;

public interface MainContact {
    interface IView extends BaseView {
        void setData(CheckBean data);
    }
}
