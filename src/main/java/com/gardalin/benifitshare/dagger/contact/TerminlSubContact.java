/*
 * Callbacks TerminalSubPresenter fills: setDict answers dict(), and setTer answers the paged
 * terminalSub(start, end, page, pageSize, channel, type) request.
 */
package com.gardalin.benifitshare.dagger.contact;

import com.gardalin.benifitshare.base.BaseView;
import com.gardalin.benifitshare.bean.DictBean;
import com.gardalin.benifitshare.bean.TerminalSubBean;

public interface TerminlSubContact {
    interface IView extends BaseView {
        void setTer(TerminalSubBean bean);

        void setDict(DictBean bean);
    }
}
