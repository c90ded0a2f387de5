/*
 * Server answer listing bank cards, each with an id, the bank's name and the card number.
 */
package com.gardalin.benifitshare.bean;

import java.io.Serializable;
import java.util.List;

public class CardListBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        /**
         * The id is a string here, unlike the int ids of the address beans.
         */
        private String id;
        private String bankName;
        private String bankCardNo;

        public String getId() {
            return id;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankCardNo() {
            return bankCardNo;
        }
    }
}
