package com.gardalin.benifitshare.base;

/**
 * EventBus message: "login", "logout", "tixian", "20008" and the like.
 */
public class SizeMessage {
    private String message;

    public SizeMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
