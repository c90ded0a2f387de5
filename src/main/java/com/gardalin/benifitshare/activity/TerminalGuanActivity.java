package com.gardalin.benifitshare.activity;

import com.gardalin.benifitshare.base.PlainActivity;

/**
 * A PlainActivity screen that sets only its title, 终端管理 (terminal management).
 */
public class TerminalGuanActivity extends PlainActivity {
    @Override
    protected String title() {
        return "终端管理";
    }
}
