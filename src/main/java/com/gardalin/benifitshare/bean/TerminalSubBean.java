/*
 * Server answer with a direct active count, a direct return amount string and a list of per-date
 * entries.
 */
package com.gardalin.benifitshare.bean;

import java.io.Serializable;
import java.util.List;

public class TerminalSubBean extends BaseBean {
    private int directActiveNum;
    private String directReturnAmount;
    private List<TerminalActiveListsBean> terminalActiveLists;

    public int getDirectActiveNum() {
        return directActiveNum;
    }

    public String getDirectReturnAmount() {
        return directReturnAmount;
    }

    public List<TerminalActiveListsBean> getTerminalActiveLists() {
        return terminalActiveLists;
    }

    /**
     * One date as a string, its active count and its return amount string; dates are not parsed
     * here.
     */
    public static class TerminalActiveListsBean implements Serializable {
        private String date;
        private int activeNum;
        private String returnAmount;

        public String getDate() {
            return date;
        }

        public int getActiveNum() {
            return activeNum;
        }

        public String getReturnAmount() {
            return returnAmount;
        }
    }
}
