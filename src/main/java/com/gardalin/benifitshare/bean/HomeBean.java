/*
 * One answer bundling transaction amount and benefit strings, two active counts, the realAuth and
 * hasNewMessage flags, and three lists: transaction figures, terminal figures and ads. Each list
 * is a nested type of its own.
 */
package com.gardalin.benifitshare.bean;

import java.io.Serializable;
import java.util.List;

public class HomeBean extends BaseBean {
    private String transAmount;
    private String transBenefit;
    /**
     * Counts are ints, while money values stay strings as sent.
     */
    private int totalActiveNum;
    private int d0DirectActiveNum;
    private boolean hasNewMessage;
    private boolean realAuth;
    private List<TransDataBean> transData;
    private List<TerminalDataBean> terminalData;
    private List<AdListBean> adList;

    public String getTransAmount() {
        return transAmount;
    }

    public String getTransBenefit() {
        return transBenefit;
    }

    public int getTotalActiveNum() {
        return totalActiveNum;
    }

    public int getD0DirectActiveNum() {
        return d0DirectActiveNum;
    }

    public boolean isHasNewMessage() {
        return hasNewMessage;
    }

    public boolean isRealAuth() {
        return realAuth;
    }

    public List<TransDataBean> getTransData() {
        return transData;
    }

    public List<TerminalDataBean> getTerminalData() {
        return terminalData;
    }

    public List<AdListBean> getAdList() {
        return adList;
    }

    /**
     * Per-entry transaction figures: amount and benefit as strings, the number of transactions as
     * an int.
     */
    public static class TransDataBean implements Serializable {
        private String transAmount;
        private int transNum;
        private String transBenefit;

        public String getTransAmount() {
            return transAmount;
        }

        public int getTransNum() {
            return transNum;
        }

        public String getTransBenefit() {
            return transBenefit;
        }
    }

    /**
     * Per-entry terminal figures: open and active counts as ints and a return amount string.
     */
    public static class TerminalDataBean implements Serializable {
        private int openNum;
        private int activeNum;
        private String returnAmount;

        public int getOpenNum() {
            return openNum;
        }

        public int getActiveNum() {
            return activeNum;
        }

        public String getReturnAmount() {
            return returnAmount;
        }
    }

    /**
     * An ad entry with image url, link url, title and content. Unlike the other nested types it
     * has setters, so code can build or change entries after parsing.
     */
    public static class AdListBean implements Serializable {
        private String imgUrl;
        private String linkUrl;
        private String title;
        private String content;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
