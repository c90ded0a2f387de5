package com.gardalin.benifitshare.listen;

/** Told the code of the option picked in a selection dialog. */
public interface ComListener {
    void clickCom(String code);
}
