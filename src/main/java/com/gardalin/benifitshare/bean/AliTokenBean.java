/*
 * Server answer carrying a token string and a ticket id string, beside BaseBean's code and msg.
 */
package com.gardalin.benifitshare.bean;

public class AliTokenBean extends BaseBean {
    private String token;
    private String ticketId;

    public String getToken() {
        return token;
    }

    public String getTicketId() {
        return ticketId;
    }
}
