/*
 * A server answer listing addresses in a shorter form than AddressBean, with one content string in
 * place of the area and detail fields.
 */
package com.gardalin.benifitshare.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressListBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends BaseBean {
        private int id;
        private String receiveName;
        private String mobile;
        private String content;
        /**
         * The JSON key default is a Java keyword, so the field has another name and this
         * annotation maps the key onto it.
         */
        @SerializedName("default")
        private boolean defaultX;

        public int getId() {
            return id;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getContent() {
            return content;
        }

        public boolean isDefaultX() {
            return defaultX;
        }
    }
}
