/*
 * Callback through which SeleAreaPresenter.area delivers the area() reply, an AreaBean, to the
 * view.
 */
package com.gardalin.benifitshare.dagger.contact;

import com.gardalin.benifitshare.base.BaseView;
import com.gardalin.benifitshare.bean.AreaBean;

public interface SeleAreaContact {
    interface IView extends BaseView {
        void setArea(AreaBean bean);
    }
}
