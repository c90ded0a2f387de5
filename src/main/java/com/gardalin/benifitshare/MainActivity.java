/*
 * Hosts the main screen: a bar of up to four fragment tabs, a cover view that leads to login, and
 * a double back press to exit. initView requests permissions, styles the status bar, asks the
 * presenter to load data and registers with EventBus. setData, the view callback that receives a
 * CheckBean, is the only place the tab host is found and filled, and that bean's flag decides how
 * many tabs appear. The EventBus messages "login" and "logout" switch whether the cover view opens
 * LoginActivity. The static isExit flag and mHandler time the two back presses.
 */
package com.gardalin.benifitshare;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.gardalin.benifitshare.activity.LoginActivity;
import com.gardalin.benifitshare.base.BaseMvpActivity;
import com.gardalin.benifitshare.base.SizeMessage;
import com.gardalin.benifitshare.bean.CheckBean;
import com.gardalin.benifitshare.dagger.contact.MainContact;
import com.gardalin.benifitshare.dagger.presenter.MainPresenter;
import com.gardalin.benifitshare.fragment.FourFragment;
import com.gardalin.benifitshare.fragment.HomeFragment;
import com.gardalin.benifitshare.fragment.ThreeFragment;
import com.gardalin.benifitshare.fragment.TwoFragment;
import com.gardalin.benifitshare.utils.SPUtils;
import com.gardalin.benifitshare.widget.FragmentTabHost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContact.IView {

    private FragmentTabHost mFragmentTabHost;
    /**
     * Static, so it is shared by every instance; set by the first back press and cleared when
     * mHandler gets its delayed message.
     */
    private static boolean isExit = false;
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message clears the flag, so a back press after the 2000 ms delay starts the exit
            // sequence again.
            isExit = false;
        }
    };
    private View mCover_view;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Logs the base-10 logarithm of 1000, about 3, computed by dividing natural logarithms.
        Log.d("mobile","main: "+(Math.log(1000d)/Math.log(10d)));

        // Asks for storage and camera permissions each time the view is built; the subscriber only
        // unboxes the granted flag.
        new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ,Manifest.permission.CAMERA)
                .subscribe( b -> b.booleanValue());

        //实现状态栏图标和文字颜色的变更
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorChildView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            // Only on API 23 and up, and only outside full-screen mode, does the first child of
            // the content view stop fitting system windows.
            if (null != decorChildView && !isUseFullScreenMode()) {
                decorChildView.setFitsSystemWindows(false);
            }
        }
        transparencyBar(this);
        setAndroidNativeLightStatusBar(MainActivity.this, true);

        // mFragmentTabHost stays null until setData runs, since no other line assigns it.
        basePresenter.loadData();
        //注册EventBus
        EventBus.getDefault().register(this);
        mCover_view = findViewById(R.id.myTextView);
        mCover_view.setOnClickListener(this);
        // The cover is clickable only while logged out; a click then reaches onClick and opens
        // LoginActivity. Later changes come through onPostEventBus.
        if (isLogin()) {
            mCover_view.setClickable(false);
        } else {
            mCover_view.setClickable(true);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.myTextView) {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void setData(CheckBean myBean) {
        Log.d("setData", "setData: " + myBean.isCheckPro());
        // Stores the flag under "check" before building tabs.
        SPUtils.put(MainActivity.this, "check", myBean.isCheckPro());
        mFragmentTabHost = findViewById(R.id.fragmentTabHost);
        mFragmentTabHost.setup(getApplicationContext(), getSupportFragmentManager(), R.id.main_fl);
        mFragmentTabHost.getTabWidget().setDividerDrawable(null); //去掉默认分割线。
        TabEnum[] values = TabEnum.values();
        // Loop index i matches the TabEnum ordinal, so the checks below select tabs by their place
        // in the enum.
        for (int i = 0; i < TabEnum.values().length; i++) {
            Log.d("tabNum", "i: " + i);
            TabHost.TabSpec tabSpec = mFragmentTabHost.newTabSpec(values[i].tag);
            View view = View.inflate(getApplicationContext(), R.layout.tab_indicator, null);
            ((ImageView) view.findViewById(R.id.tab_iv)).setImageResource(values[i].image);
            ((TextView) view.findViewById(R.id.tab_tv)).setText(values[i].text);
            tabSpec.setIndicator(view);
            if (myBean.isCheckPro()) {
                // When checkPro is true, only i 0 (Home) and i 3 (me) are added, giving two tabs;
                // otherwise all four are added. The single bar gives the same result as || here
                // because both sides are plain comparisons.
                if ((i == 0) | (i == 3)) {
                    mFragmentTabHost.addTab(tabSpec, values[i].mClass, values[i].args);
                }
            } else {
                mFragmentTabHost.addTab(tabSpec, values[i].mClass, values[i].args);
            }
        }
    }

    /**
     * POSTING runs this on whichever thread posted the message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPostEventBus(SizeMessage message) {
        if ("login".equals(message.getMessage())) {
            mCover_view.setClickable(false);
        } else if ("logout".equals(message.getMessage())) {
            mCover_view.setClickable(true);
            // After logout the view switches back to the first tab after a 100 ms delay.
            mFragmentTabHost.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFragmentTabHost.setCurrentTab(0);
                }
            }, 100);
        }
    }


    /**
     * Declaration order sets the tab order and the indexes tested in setData. Each tag names its
     * tab spec, and args is null for every tab.
     */
    public enum TabEnum {
        Home("首页", HomeFragment.class, R.drawable.tab_indicator_one, null, "homeFragment"),
        merchants("收益", TwoFragment.class, R.drawable.tab_indicator_two, null, "twoFragment"),
        release("团队", ThreeFragment.class, R.drawable.tab_indicator_three, null, "tag3"),
        me("我的", FourFragment.class, R.drawable.tab_indicator_four, null, "tag5");
        public String text;
        public Class mClass;
        public int image;
        public Bundle args;
        public String tag;

        TabEnum(String text, Class mClass, int image, Bundle args, String tag) {
            this.text = text;
            this.mClass = mClass;
            this.image = image;
            this.args = args;
            this.tag = tag;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // Returning false after exit() keeps the default back handling from also running.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void exit() {

        // First press: set the flag, show a toast and clear the flag in 2000 ms. A second press
        // inside that window stores 1L under "bottom" and finishes the activity.
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出应用", Toast.LENGTH_SHORT)
                    .show();
            // 利用handler延迟发送更改状态信息
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            SPUtils.put(MainActivity.this, "bottom", 1L);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
