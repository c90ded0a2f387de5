package com.gardalin.benifitshare.activity;

import com.gardalin.benifitshare.base.PlainActivity;

public class TerminalActivity extends PlainActivity {
    @Override
    protected String title() {
        return "终端";
    }
}
