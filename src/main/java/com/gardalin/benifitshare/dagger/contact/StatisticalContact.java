/*
 * View contract with a single String setter; StatisticalPresenter declares no request that feeds
 * it.
 */
package com.gardalin.benifitshare.dagger.contact;

import com.gardalin.benifitshare.base.BaseView;

public interface StatisticalContact {
    interface IView extends BaseView {
        void setData(String data);
    }
}
