package com.gardalin.benifitshare.activity;

import com.gardalin.benifitshare.base.PlainActivity;

/**
 * A PlainActivity screen that sets only its title, 激活详情 (activation details).
 */
public class DateTerminalActivity extends PlainActivity {
    @Override
    protected String title() {
        return "激活详情";
    }
}
