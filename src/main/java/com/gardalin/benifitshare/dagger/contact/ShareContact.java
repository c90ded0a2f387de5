/*
 * Callbacks SharePresenter fills: setDict answers dict(), and setShare answers share(channel, end,
 * start) with a TransBean.
 */
package com.gardalin.benifitshare.dagger.contact;

import com.gardalin.benifitshare.base.BaseView;
import com.gardalin.benifitshare.bean.DictBean;
import com.gardalin.benifitshare.bean.TransBean;

public interface ShareContact {
    interface IView extends BaseView {
        void setShare(TransBean transBean);

        void setDict(DictBean dictBean);
    }
}
