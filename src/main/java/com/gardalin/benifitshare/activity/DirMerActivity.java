package com.gardalin.benifitshare.activity;

import com.gardalin.benifitshare.base.PlainActivity;

/**
 * A PlainActivity screen whose only own code is its title, 直营商户.
 */
public class DirMerActivity extends PlainActivity {
    @Override
    protected String title() {
        return "直营商户";
    }
}
