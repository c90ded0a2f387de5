/*
 * Fills the ll_imgs container with one full-width image per URL from the "imgs" string-list extra,
 * and Glide loads each one. No presenter is injected, so basePresenter stays null and the base
 * class skips attachView and detachView. The back arrow is the only clickable view.
 */
package com.gardalin.benifitshare.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gardalin.benifitshare.R;
import com.gardalin.benifitshare.base.BaseMvpActivity;
import com.gardalin.benifitshare.base.BasePresenter;

import java.util.ArrayList;

/**
 * The posters of the "imgs" extra, one under another.
 */
public class MyShareActivity extends BaseMvpActivity<BasePresenter> {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_my_share;
    }

    /**
     * Nothing here sets basePresenter, which is why the base class's null checks matter for this
     * screen.
     */
    @Override
    protected void initInject() {
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.toolbar_title)).setText("活动海报");
        LinearLayout images = findViewById(R.id.ll_imgs);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("imgs");
        // Images appear in list order; an empty list leaves the container empty.
        for (String url : urls) {
            ImageView image = new ImageView(this);
            // With adjustViewBounds and a WRAP_CONTENT height, each image takes the height that
            // its aspect ratio gives at the full width.
            image.setAdjustViewBounds(true);
            images.addView(image, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Glide.with(this).load(url).into(image);
        }
        setOnClick(R.id.toolbar_back);
    }

    @Override
    public void onClick(View v) {
        // Only toolbar_back is registered, so every click here closes the screen.
        finish();
    }
}
