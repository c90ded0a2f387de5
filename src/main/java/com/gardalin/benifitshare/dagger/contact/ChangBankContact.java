/*
 * Callback through which ChangBankPresenter.addBank delivers its NoDataBean reply to the view.
 */
package com.gardalin.benifitshare.dagger.contact;

import com.gardalin.benifitshare.base.BaseView;
import com.gardalin.benifitshare.bean.NoDataBean;

public interface ChangBankContact {
    interface IView extends BaseView {
        void setBind(NoDataBean bean);
    }
}
