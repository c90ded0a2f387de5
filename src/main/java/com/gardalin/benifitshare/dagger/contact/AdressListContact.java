/*
 * Callback through which AdressListPresenter.loadData delivers the whole address list bean to its
 * view.
 */
package com.gardalin.benifitshare.dagger.contact;

import com.gardalin.benifitshare.base.BaseView;
import com.gardalin.benifitshare.bean.AddressListBean;

public interface AdressListContact {
    interface IView extends BaseView {
        void setList(AddressListBean data);
    }
}
