/*
 * Callbacks HomePresenter fills. setHome, setAdList and setUpgrade answer loadData, adList and
 * checkUpgrade.
 */
package com.gardalin.benifitshare.dagger.contact;

import com.gardalin.benifitshare.base.BaseView;
import com.gardalin.benifitshare.bean.HomeBean;
import com.gardalin.benifitshare.bean.MyAdListBean;
import com.gardalin.benifitshare.bean.StrListBean;
import com.gardalin.benifitshare.bean.UpGradeBean;

public interface HomeContact {
    interface IView extends BaseView {
        void setHome(HomeBean bean);

        void setAdList(MyAdListBean bean);

        void setUpgrade(UpGradeBean bean);

        /**
         * Shares StrListBean with FourContact.setShareImgs, because both presenters call the same
         * shareImg() endpoint.
         */
        void setShareImgs(StrListBean bean);
    }
}
