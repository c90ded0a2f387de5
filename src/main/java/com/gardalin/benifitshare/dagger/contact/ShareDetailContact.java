/*
 * Callbacks ShareDetailPresenter fills: setDict answers dict(), and setDirDetail answers the paged
 * dirDetail(channel, page, pageSize, type, date) request.
 */
package com.gardalin.benifitshare.dagger.contact;

import com.gardalin.benifitshare.base.BaseView;
import com.gardalin.benifitshare.bean.DictBean;
import com.gardalin.benifitshare.bean.DirDetailBean;

public interface ShareDetailContact {
    interface IView extends BaseView {
        void setDirDetail(DirDetailBean dirDetailBean);

        void setDict(DictBean dictBean);
    }
}
