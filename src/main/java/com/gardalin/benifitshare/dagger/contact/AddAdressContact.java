/*
 * Callbacks AddAdressPresenter fills. setAddressDetail answers addressDetail(id), setData answers
 * addAddress with a single AddressListBean.ListBean, and setDelete answers deleteAddress(id).
 */
package com.gardalin.benifitshare.dagger.contact;

import com.gardalin.benifitshare.base.BaseView;
import com.gardalin.benifitshare.bean.AddressBean;
import com.gardalin.benifitshare.bean.AddressListBean;
import com.gardalin.benifitshare.bean.NoDataBean;

public interface AddAdressContact {
    interface IView extends BaseView {
        void setData(AddressListBean.ListBean data);

        void setAddressDetail(AddressBean data);

        void setDelete(NoDataBean noDataBean);
    }
}
