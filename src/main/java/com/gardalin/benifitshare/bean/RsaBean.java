/*
 * Server answer carrying a publicKey string beside BaseBean's code and msg.
 */
package com.gardalin.benifitshare.bean;

public class RsaBean extends BaseBean {
    private String publicKey;

    public String getPublicKey() {
        return publicKey;
    }
}
