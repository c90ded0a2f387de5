/*
 * Server answer listing ads with image url, link url, title and content, the same fields as
 * HomeBean.AdListBean but read-only.
 */
package com.gardalin.benifitshare.bean;

import java.io.Serializable;
import java.util.List;

public class MyAdListBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A separate type from HomeBean.AdListBean, so the two cannot be passed for each other.
     */
    public static class ListBean implements Serializable {
        private String imgUrl;
        private String linkUrl;
        private String title;
        private String content;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
