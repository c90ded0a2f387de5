package com.gardalin.benifitshare.activity;

import com.gardalin.benifitshare.base.PlainActivity;

/**
 * A PlainActivity screen whose only own code is its title, 实名认证.
 */
public class RealAuthActivity extends PlainActivity {
    @Override
    protected String title() {
        return "实名认证";
    }
}
