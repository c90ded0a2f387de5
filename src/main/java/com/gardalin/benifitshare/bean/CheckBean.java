/*
 * Server answer with one flag, checkPro, beside BaseBean's code and msg.
 */
package com.gardalin.benifitshare.bean;

public class CheckBean extends BaseBean {
    private boolean checkPro;

    public boolean isCheckPro() {
        return checkPro;
    }
}
