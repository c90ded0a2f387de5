/*
 * Shows an about screen with a toolbar title, a bottom caption taken from the launching intent's
 * "str" extra, and the installed app's version name read from the package manager. The two text
 * links ask the injected presenter for content. The presenter answers through setYing or
 * setAgreement, each of which opens WebActivity with the returned bean. Injection in initInject
 * has to happen before any click, because onClick calls basePresenter.
 */
package com.gardalin.benifitshare.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gardalin.benifitshare.R;
import com.gardalin.benifitshare.base.BaseMvpActivity;
import com.gardalin.benifitshare.bean.XuZhiBean;
import com.gardalin.benifitshare.dagger.contact.AboutContact;
import com.gardalin.benifitshare.dagger.presenter.AboutPresenter;

public class AboutUsActivity extends BaseMvpActivity<AboutPresenter> implements AboutContact.IView {


    private String mStr;
    private TextView mTv_bottom;
    private String mVersionName;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mStr = getIntent().getStringExtra("str");
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        mTv_bottom = findViewById(R.id.tv_bottom);
        toolbar_title.setText("关于我们");
        mTv_bottom.setText(mStr);

        TextView tv=findViewById(R.id.tv);
        PackageManager packageManager = getPackageManager();
        PackageInfo info = null;
        try {
            // Flags 0 asks only for the basic package record, which already carries versionName.
            info = packageManager.getPackageInfo(getPackageName(), 0);
            mVersionName=info.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        // For example, a versionName of "1.2.0" is shown as "版本号：v1.2.0".
        tv.setText("版本号："+"v"+mVersionName);


        setOnClick(new int[]{R.id.tv1,R.id.tv2,R.id.toolbar_back});
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv1:
                    basePresenter.ying();
                break;
            case R.id.tv2:
                    basePresenter.agreement();
                break;
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    public void setYing(XuZhiBean data) {
        // Both callbacks pass the whole bean under the "data" key, so XuZhiBean has to be
        // Serializable or Parcelable for this putExtra call to compile.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("data",data);
        startActivity(intent);
    }

    @Override
    public void setAgreement(XuZhiBean data) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("data",data);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_about_us;
    }
}
