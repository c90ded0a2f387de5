package com.gardalin.benifitshare.activity;

import com.gardalin.benifitshare.base.PlainActivity;

/**
 * A PlainActivity screen whose only own code is its title, 我的盟友.
 */
public class InsActivity extends PlainActivity {
    @Override
    protected String title() {
        return "我的盟友";
    }
}
