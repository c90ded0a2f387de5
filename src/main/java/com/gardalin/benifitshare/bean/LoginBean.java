/*
 * Login answer carrying a token string beside BaseBean's code and msg.
 */
package com.gardalin.benifitshare.bean;

public class LoginBean extends BaseBean {
    private String token;

    public String getToken() {
        return token;
    }
}
