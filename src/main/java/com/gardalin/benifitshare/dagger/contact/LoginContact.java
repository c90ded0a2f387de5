/*
 * Callbacks LoginPresenter fills: setSendCode answers sendCode(mobile), and setLogin answers
 * login(mobile, code) with a LoginBean.
 */
package com.gardalin.benifitshare.dagger.contact;

import com.gardalin.benifitshare.base.BaseView;
import com.gardalin.benifitshare.bean.LoginBean;
import com.gardalin.benifitshare.bean.NoDataBean;

public interface LoginContact {
    interface IView extends BaseView {
        void setSendCode(NoDataBean bean);

        void setLogin(LoginBean bean);
    }
}
