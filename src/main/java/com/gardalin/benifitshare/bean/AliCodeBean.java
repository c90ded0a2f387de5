/*
 * Server answer with one flag, realAuth, beside BaseBean's code and msg.
 */
package com.gardalin.benifitshare.bean;

public class AliCodeBean extends BaseBean {
    private boolean realAuth;

    public boolean isRealAuth() {
        return realAuth;
    }
}
