package com.gardalin.benifitshare.bean;

import java.io.Serializable;

/**
 * Every server answer: its code and msg stand beside the answer's own fields.
 */
public class BaseBean implements Serializable {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
