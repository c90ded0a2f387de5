/*
 * Shows PlainActivity's screen under this title, with back and the caller's extras listed line by
 * line.
 */
package com.gardalin.benifitshare.activity;

import com.gardalin.benifitshare.base.PlainActivity;

public class NewInsActivity extends PlainActivity {
    @Override
    protected String title() {
        return "新增盟友";
    }
}
