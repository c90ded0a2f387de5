/*
 * Sets the toolbar title from the XuZhiBean passed as "data" and renders its content string as
 * HTML in the web view. The back arrow closes the screen, and no presenter is injected.
 */
package com.gardalin.benifitshare.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.gardalin.benifitshare.R;
import com.gardalin.benifitshare.base.BaseMvpActivity;
import com.gardalin.benifitshare.base.BasePresenter;
import com.gardalin.benifitshare.bean.XuZhiBean;

/**
 * Shows a document: the XuZhiBean "data" extra's title and HTML content.
 */
public class WebActivity extends BaseMvpActivity<BasePresenter> {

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
        // XuZhiBean is the answer type of ApiService's level, ying, agreement and xuzhi calls, so
        // the answer of any of them can be shown here.
        XuZhiBean data = (XuZhiBean) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.toolbar_title)).setText(data.getTitle());
        ((WebView) findViewById(R.id.web)).loadDataWithBaseURL(null, data.getContent(), "text/html", "utf-8", null);
        setOnClick(R.id.toolbar_back);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
