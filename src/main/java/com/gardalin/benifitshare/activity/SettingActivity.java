/*
 * Shows the pay-password state from the boolean "isHavePwd" extra, which reads as not set when the
 * extra is absent. Three views take clicks: the address row opens AdressListActivity and keeps
 * this screen open, logout removes the token and then closes, and back only closes.
 */
package com.gardalin.benifitshare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gardalin.benifitshare.R;
import com.gardalin.benifitshare.base.BaseMvpActivity;
import com.gardalin.benifitshare.base.BasePresenter;
import com.gardalin.benifitshare.base.SizeMessage;
import com.gardalin.benifitshare.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: whether a pay password is set ("isHavePwd"), the 收货地址 row (the address list), and
 * logout, which clears the token and posts "logout".
 */
public class SettingActivity extends BaseMvpActivity<BasePresenter> {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    protected void initInject() {
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.toolbar_title)).setText("设置");
        // The default false means that a caller passing no extra shows 未设置.
        boolean havePwd = getIntent().getBooleanExtra("isHavePwd", false);
        ((TextView) findViewById(R.id.tv_pwd)).setText(havePwd ? "支付密码：已设置" : "支付密码：未设置");
        setOnClick(R.id.toolbar_back, R.id.tv_address, R.id.tv_logout);
    }

    @Override
    public void onClick(View v) {
        // Returns early so this screen stays beneath the address list; every other click falls
        // through to finish().
        if (v.getId() == R.id.tv_address) {
            startActivity(new Intent(this, AdressListActivity.class));
            return;
        }
        if (v.getId() == R.id.tv_logout) {
            // The token is removed first, so isLogin is already false and HttpClient sends no
            // token header by the time anything reacts to "logout".
            SPUtils.remove(this, "token");
            EventBus.getDefault().post(new SizeMessage("logout"));
        }
        finish();
    }
}
