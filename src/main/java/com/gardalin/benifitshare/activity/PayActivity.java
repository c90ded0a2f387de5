/*
 * Loads the URL in the "data" extra into the web view with JavaScript turned on. The back arrow
 * closes the screen, and no presenter is attached.
 */
package com.gardalin.benifitshare.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gardalin.benifitshare.R;
import com.gardalin.benifitshare.base.BaseMvpActivity;
import com.gardalin.benifitshare.base.BasePresenter;

/**
 * Opens the link of the "data" extra in a WebView.
 */
public class PayActivity extends BaseMvpActivity<BasePresenter> {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    protected void initInject() {
    }

    @Override
    protected void initView() {
        super.initView();
        WebView web = findViewById(R.id.web);
        web.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(getIntent().getStringExtra("data"));
        setOnClick(R.id.toolbar_back);
    }

    @Override
    public void onClick(View v) {
        // Only toolbar_back is registered, so any click closes the screen.
        finish();
    }
}
