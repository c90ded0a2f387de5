package com.gardalin.benifitshare.activity;

import com.gardalin.benifitshare.base.PlainActivity;

/**
 * A PlainActivity screen whose only own code is its title, 个人信息.
 */
public class MyInfoActivity extends PlainActivity {
    @Override
    protected String title() {
        return "个人信息";
    }
}
