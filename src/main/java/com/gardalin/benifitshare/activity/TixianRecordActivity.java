package com.gardalin.benifitshare.activity;

import com.gardalin.benifitshare.base.PlainActivity;

/**
 * A PlainActivity screen that sets only its title, 提现记录 (withdrawal records).
 */
public class TixianRecordActivity extends PlainActivity {
    @Override
    protected String title() {
        return "提现记录";
    }
}
