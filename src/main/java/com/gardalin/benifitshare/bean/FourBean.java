/*
 * A profile answer: mobile, names, identity numbers, icon and image urls, the parent's mobile,
 * several balances and three flags (realAuth, hasNewMessage and havePwd), beside BaseBean's code
 * and msg. Every field is read-only here.
 */
package com.gardalin.benifitshare.bean;

public class FourBean extends BaseBean {
    private String mobile;
    private boolean realAuth;
    private String levelIcon;
    private String labelIcon;
    private String myCs;
    private String parentMobile;
    private String userName;
    private String organName;
    private String idCode;
    /**
     * balance, auditBalance and canWithdrawBalance are three separate strings as sent; none is
     * derived from another here.
     */
    private String balance;
    private boolean hasNewMessage;
    private String idCard;
    /**
     * A primitive boolean, so it reads false unless the answer sets it.
     */
    private boolean havePwd;
    private String auditBalance;
    private String canWithdrawBalance;
    private String headImgUrl;
    private String strCopyRight;

    public String getMobile() {
        return mobile;
    }

    public boolean isRealAuth() {
        return realAuth;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public String getLabelIcon() {
        return labelIcon;
    }

    public String getMyCs() {
        return myCs;
    }

    public String getParentMobile() {
        return parentMobile;
    }

    public String getUserName() {
        return userName;
    }

    public String getOrganName() {
        return organName;
    }

    public String getIdCode() {
        return idCode;
    }

    public String getBalance() {
        return balance;
    }

    public boolean isHasNewMessage() {
        return hasNewMessage;
    }

    public String getIdCard() {
        return idCard;
    }

    public boolean isHavePwd() {
        return havePwd;
    }

    public String getAuditBalance() {
        return auditBalance;
    }

    public String getCanWithdrawBalance() {
        return canWithdrawBalance;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getStrCopyRight() {
        return strCopyRight;
    }
}
