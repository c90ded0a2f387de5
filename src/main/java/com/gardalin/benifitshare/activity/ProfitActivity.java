package com.gardalin.benifitshare.activity;

import com.gardalin.benifitshare.base.PlainActivity;

/**
 * A PlainActivity screen whose only own code is its title, 分润.
 */
public class ProfitActivity extends PlainActivity {
    @Override
    protected String title() {
        return "分润";
    }
}
