/*
 * Area picker: initData asks the presenter for the area tree, and setArea flattens it into two
 * lists that run side by side, mAreas holding the beans and the adapter holding the display
 * strings. A tap on row n returns mAreas.get(n) to the caller. BaseMvpActivity.onCreate runs
 * initView before initData, so the adapter exists before any answer can arrive.
 */
package com.gardalin.benifitshare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gardalin.benifitshare.R;
import com.gardalin.benifitshare.base.BaseMvpActivity;
import com.gardalin.benifitshare.bean.AreaBean;
import com.gardalin.benifitshare.dagger.contact.SeleAreaContact;
import com.gardalin.benifitshare.dagger.presenter.SeleAreaPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the server's areas, each after its group's name; a tap finishes with result 3 and the
 * picked area as "data".
 */
public class SeleAreaActivity extends BaseMvpActivity<SeleAreaPresenter> implements SeleAreaContact.IView {

    /**
     * Holds the bean for each row at the same index as its adapter string, so the click position
     * indexes both.
     */
    private final List<AreaBean.ListBeanX.ListBean> mAreas = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("选择地区");
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView lv = findViewById(R.id.lv);
        lv.setAdapter(mAdapter);
        // position is valid in mAreas only because every adapter add in setArea is paired with an
        // mAreas add.
        lv.setOnItemClickListener((parent, view, position, id) -> {
            // putExtra accepts the bean only as a Serializable or Parcelable value, so ListBean
            // must be one of these for this line to compile.
            setResult(3, new Intent().putExtra("data", mAreas.get(position)));
            finish();
        });
        setOnClick(R.id.toolbar_back);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void initData() {
        basePresenter.area();
    }

    @Override
    public void setArea(AreaBean bean) {
        // Each row reads the group name, a space, then the area name: group A with areas x and y
        // gives "A x" and "A y". Nothing clears either list, so each call appends.
        for (AreaBean.ListBeanX group : bean.getList()) {
            for (AreaBean.ListBeanX.ListBean area : group.getList()) {
                mAreas.add(area);
                mAdapter.add(group.getName() + " " + area.getName());
            }
        }
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_sele_area;
    }
}
