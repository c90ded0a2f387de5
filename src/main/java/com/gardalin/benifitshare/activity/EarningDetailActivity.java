package com.gardalin.benifitshare.activity;

import com.gardalin.benifitshare.base.PlainActivity;

/**
 * A PlainActivity screen that sets only its title, 收益详情 (earnings details).
 */
public class EarningDetailActivity extends PlainActivity {
    @Override
    protected String title() {
        return "收益详情";
    }
}
