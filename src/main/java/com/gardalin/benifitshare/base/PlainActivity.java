package com.gardalin.benifitshare.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardalin.benifitshare.R;

/**
 * A screen in its plainest form: the title bar with back, the extras that its caller hands it, one
 * per line, and the rows that a screen adds.
 */
public abstract class PlainActivity extends BaseMvpActivity<BasePresenter> {

    protected abstract String title();

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_plain;
    }

    @Override
    protected void initInject() {
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.toolbar_title)).setText(title());
        StringBuilder text = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                text.append(key).append("：").append(extras.get(key)).append('\n');
            }
        }
        ((TextView) findViewById(R.id.tv_content)).setText(text);
        setOnClick(R.id.toolbar_back);
    }

    /** A row under the extras; a tap starts the given screen. */
    protected void addRow(String text, Intent intent) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setTextColor(getResources().getColor(R.color.text_main));
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setOnClickListener(v -> startActivity(intent));
        ((ViewGroup) findViewById(R.id.ll_rows)).addView(row);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_back) {
            finish();
        }
    }
}
