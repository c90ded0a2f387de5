package com.gardalin.benifitshare.activity;

import com.gardalin.benifitshare.base.PlainActivity;

/**
 * A PlainActivity screen whose only own code is its title, 我的消息.
 */
public class MyMessageActivity extends PlainActivity {
    @Override
    protected String title() {
        return "我的消息";
    }
}
