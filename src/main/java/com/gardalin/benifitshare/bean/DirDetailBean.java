/*
 * Server answer with a total transAmount and a list of named transAmount entries. All amounts stay
 * strings as sent, with no number parsing here.
 */
package com.gardalin.benifitshare.bean;

import java.io.Serializable;
import java.util.List;

public class DirDetailBean extends BaseBean {
    private String transAmount;
    private List<TransTypeDayQueryListsBean> transTypeDayQueryLists;

    public String getTransAmount() {
        return transAmount;
    }

    public List<TransTypeDayQueryListsBean> getTransTypeDayQueryLists() {
        return transTypeDayQueryLists;
    }

    /**
     * Each entry pairs a name with its own amount string.
     */
    public static class TransTypeDayQueryListsBean implements Serializable {
        private String name;
        private String transAmount;

        public String getName() {
            return name;
        }

        public String getTransAmount() {
            return transAmount;
        }
    }
}
