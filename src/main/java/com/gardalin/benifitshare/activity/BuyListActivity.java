/*
 * A PlainActivity screen whose only own code is its title, 产品服务.
 */
package com.gardalin.benifitshare.activity;

import com.gardalin.benifitshare.base.PlainActivity;

public class BuyListActivity extends PlainActivity {
    @Override
    protected String title() {
        return "产品服务";
    }
}
