/*
 * Callback through which TwoPresenter.income(start, end) delivers the income reply as an
 * EarningBean.
 */
package com.gardalin.benifitshare.dagger.contact;

import com.gardalin.benifitshare.base.BaseView;
import com.gardalin.benifitshare.bean.EarningBean;

public interface TwoContact {
    interface IView extends BaseView {
        void setIncome(EarningBean income);
    }
}
