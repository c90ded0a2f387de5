/*
 * Server answer with an int versionCode, a url, a content text and a constraint flag, beside
 * BaseBean's code and msg.
 */
package com.gardalin.benifitshare.bean;

public class UpGradeBean extends BaseBean {
    private int versionCode;
    private String url;
    private String content;
    private boolean constraint;

    public int getVersionCode() {
        return versionCode;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public boolean isConstraint() {
        return constraint;
    }
}
