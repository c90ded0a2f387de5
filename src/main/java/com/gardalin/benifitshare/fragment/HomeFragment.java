/*
 * Home tab of MainActivity. It shows three summary cards, two stat grids that tabs switch between
 * two periods, an ad banner, and shortcut views that open other screens, or LoginActivity when the
 * user is not logged in. In init, a logged-in user triggers the presenter's loadData and anyone
 * else triggers adList. The presenter answers through setHome or setAdList, and setHome fills
 * every view and then asks for checkUpgrade. If setUpgrade sees a newer version code, a DownApk
 * worker saves the package into the private directory, verifies its package name and signatures,
 * and hops to the UI thread to show a dialog whose button launches the installer. mCurrentState
 * lets only one pull-to-refresh reload run at a time, EventBus login and logout messages reload or
 * blank the grids, and the stored "check" flag hides most entries and turns their clicks into
 * no-ops.
 */
package com.gardalin.benifitshare.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.gardalin.benifitshare.MainActivity;
import com.gardalin.benifitshare.R;
import com.gardalin.benifitshare.activity.BuyListActivity;
import com.gardalin.benifitshare.activity.LoginActivity;
import com.gardalin.benifitshare.activity.MyMessageActivity;
import com.gardalin.benifitshare.activity.MyShareActivity;
import com.gardalin.benifitshare.activity.PayActivity;
import com.gardalin.benifitshare.activity.ProfitActivity;
import com.gardalin.benifitshare.activity.ShareActivity;
import com.gardalin.benifitshare.activity.TerminalActivity;
import com.gardalin.benifitshare.activity.TerminalGuanActivity;
import com.gardalin.benifitshare.activity.WebActivity;
import com.gardalin.benifitshare.base.BaseMvpFragment;
import com.gardalin.benifitshare.base.SizeMessage;
import com.gardalin.benifitshare.bean.HomeBean;
import com.gardalin.benifitshare.bean.MyAdListBean;
import com.gardalin.benifitshare.bean.StrListBean;
import com.gardalin.benifitshare.bean.UpGradeBean;
import com.gardalin.benifitshare.bean.XuZhiBean;
import com.gardalin.benifitshare.card.CardFragmentPagerAdapter;
import com.gardalin.benifitshare.card.CardItem;
import com.gardalin.benifitshare.card.CardPagerAdapter;
import com.gardalin.benifitshare.card.ShadowTransformer;
import com.gardalin.benifitshare.dagger.contact.HomeContact;
import com.gardalin.benifitshare.dagger.presenter.HomePresenter;
import com.gardalin.benifitshare.utils.AppUtils;
import com.gardalin.benifitshare.utils.GlideBannerImageLoader;
import com.gardalin.benifitshare.utils.SPUtils;
import com.gardalin.benifitshare.utils.ScreenUtils;
import com.gardalin.benifitshare.widget.MySwipeRefreshLayout;
import com.gardalin.benifitshare.widget.WrapViewPager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives the presenter's results through the HomeContact.IView callbacks, and receives card taps
 * from CardPagerAdapter through onClick(int).
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContact.IView, CardPagerAdapter.Clicklisten {
    private MainActivity mActivity;
    private View mDot;
    private TextView mTv_grid, mTv_grid1, mTv_grid2, mTv_grid3, mTv_grid4, mTv_grid5, mTv_grid6, mTv_grid7, mTv_grid8;
    private WrapViewPager mViewPager;
    private PieChart mPieChart;
    private BarChart mBarChart;
    private Banner mBanner;
    private MySwipeRefreshLayout mSwipeRefreshLayout;
    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mShadowTransformer;
    private CardFragmentPagerAdapter mCardFragmentAdapter;
    private CardItem mCardItem;
    private CardItem mCardItem1;
    private CardItem mCardItem2;
    /**
     * Stays null until the first setHome, so setTransData and setTerminalData do nothing before
     * then.
     */
    private List<HomeBean.TransDataBean> mTransData;
    private List<HomeBean.TerminalDataBean> mTerminalData;
    private ArrayList<CardItem> mShowItem = new ArrayList<>();
    /**
     * setHome replaces this list and setAdList appends to it; the banner click handler indexes it
     * by banner position, so it must stay in step with imgs.
     */
    private List<HomeBean.AdListBean> mAdList = new ArrayList<>();
    /**
     * Rebuilt from mAdList before every setImages call, so banner position i shows mAdList.get(i).
     */
    private ArrayList<String> imgs = new ArrayList<>();

    /**
     * Read once in init from the "check" preference, defaulting to false; it decides both what is
     * visible and which clicks return early.
     */
    private Boolean mCheck;

    /**
     * NONE means idle; the refresh listener sets LOADING, and setHome puts it back to NONE.
     */
    private enum LOADSTATE {
        NONE,LOADING,MORE
    }
    private LOADSTATE mCurrentState = LOADSTATE.NONE;
    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);

    }

    protected final String[] parties = new String[]{
            "Party A", "Party B", "Party C", "Party D", "Party E", "Party F", "Party G",
            "Party H", "Party I", "Party J", "Party K", "Party L", "Party M", "Party N", "Party O",
            "Party P", "Party Q", "Party R", "Party S", "Party T", "Party U", "Party V", "Party W",
            "Party X", "Party Y", "Party Z"
    };


    /**
     * App-private directory created in init; DownApk stores downloaded packages here.
     */
    private File mDir;


    @Override
    protected void init() {
        super.init();
        Log.d("ggg", "init: ");
        mActivity = (MainActivity) getActivity();
        // getDir creates the directory if it does not exist yet; MODE_PRIVATE keeps it inside the
        // app's own storage.
        mDir = mActivity.getDir("aaa", Context.MODE_PRIVATE);
        System.out.println(mDir.getPath());
        // Rounds the scroll container's corners to 14dp, converted to pixels for the current
        // screen density.
        ScreenUtils.setClipViewCornerRadius(findViewById(R.id.scroll), ScreenUtils.dip2px(getActivity(), 14));
        mTv_grid = findViewById(R.id.grid_tv);
        mTv_grid1 = findViewById(R.id.grid_tv1);
        mTv_grid2 = findViewById(R.id.grid_tv2);

        mTv_grid6 = findViewById(R.id.grid_tv6);
        mTv_grid7 = findViewById(R.id.grid_tv7);
        mTv_grid8 = findViewById(R.id.grid_tv8);
        mDot = findViewById(R.id.dot_red);
        // Registers so onPostEventBus receives SizeMessage posts; without this, login and logout
        // broadcasts would not reach this fragment.
        EventBus.getDefault().register(this);
        XTabLayout xTabLayoutRight = findViewById(R.id.tabLayout);
        XTabLayout tabLayout_day = findViewById(R.id.xTab_day);
        XTabLayout tabLayout_day1 = findViewById(R.id.xTab_day1);

        // Tab 0 is the last-7-days period and tab 1 is the current month; the tab index is used
        // directly as the index into mTransData and mTerminalData.
        final XTabLayout.Tab tab = tabLayout_day.newTab().setText("近7天");
        XTabLayout.Tab tab1 = tabLayout_day.newTab().setText("本月");
        XTabLayout.Tab tab2 = tabLayout_day1.newTab().setText("近7天");
        XTabLayout.Tab tab3 = tabLayout_day1.newTab().setText("本月");
        tabLayout_day.addTab(tab);
        tabLayout_day.addTab(tab1);
        tabLayout_day1.addTab(tab2);
        tabLayout_day1.addTab(tab3);
        // Selecting a period redraws the transaction grid from the cached data without a new
        // request.
        tabLayout_day.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                setTransData(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // Same as the transaction tabs, but it redraws the terminal grid from mTerminalData.
        tabLayout_day1.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                setTerminalData(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        mViewPager = findViewById(R.id.viewpager);
        mCardAdapter = new CardPagerAdapter();
        // Placeholder cards showing "--" until setHome replaces them with server values.
        mCardItem = new CardItem("交易金额", "--", "--");
        mCardItem1 = new CardItem("交易分润", "--", "--");
        mCardItem2 = new CardItem("终端激活", "--", "--");
        mShowItem.add(mCardItem);
        mShowItem.add(mCardItem1);
        mShowItem.add(mCardItem2);
        for (int i = 0; i < mShowItem.size(); i++) {
            mCardAdapter.addCardItem(mShowItem.get(i));
        }
        mViewPager.setAdapter(mCardAdapter);
        // Keeping two pages off screen keeps all three cards alive while the middle one is shown.
        mViewPager.setOffscreenPageLimit(2);
        mBanner = findViewById(R.id.banner);
        mBanner.setImageLoader(new GlideBannerImageLoader());
        // An ad with an empty link opens WebActivity with the ad's title and content in a
        // XuZhiBean; any other link opens PayActivity with the URL plus a "home" marker.
        mBanner.setOnBannerListener(new OnBannerListener() {

            @Override
            public void OnBannerClick(int position) {
                String linkUrl = mAdList.get(position).getLinkUrl();
                if (linkUrl.equals("")) {
                    XuZhiBean dataBean = new XuZhiBean();
                    dataBean.setContent(mAdList.get(position).getContent());
                    dataBean.setTitle(mAdList.get(position).getTitle());
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    intent.putExtra("data", dataBean);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), PayActivity.class);
                    intent.putExtra("data", linkUrl);
                    intent.putExtra("home", "home");
                    startActivity(intent);
                }
            }
        });
        // Scrollable tabs showing three at a time, bound to the card pager so each tab follows one
        // card.
        xTabLayoutRight.setTabMode(XTabLayout.MODE_SCROLLABLE);
        xTabLayoutRight.setxTabDisplayNum(3);
        xTabLayoutRight.setupWithViewPager(mViewPager);
        //默认第二项
        xTabLayoutRight.getTabAt(1).select();
        mSwipeRefreshLayout = findViewById(R.id.refresh);
        mSwipeRefreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.chart_color));
        // Reloads only when idle, so a second swipe during a load is ignored; setHome clears the
        // LOADING state and stops the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                if (mCurrentState == LOADSTATE.NONE) {
                    mCurrentState = LOADSTATE.LOADING;
                    initData();
                }
            }
        });
        View mLL_mine = findViewById(R.id.ll1);
        View mLL_mine2 = findViewById(R.id.ll2);
        View mLL_check = findViewById(R.id.ll_check);
        View mIV_mine_line = findViewById(R.id.grid_tv2_v);
        View mIV_mine = findViewById(R.id.grid_tv2);
        View mIV_ter_line = findViewById(R.id.ll_ter_v);
        View mIV_ter = findViewById(R.id.ll_ter);
        View mIV_code = findViewById(R.id.rl1);
        // SPUtils.get returns an Object; the false default becomes a Boolean, so unboxing it below
        // works on first launch.
        mCheck = (Boolean) SPUtils.get(getContext(), "check", false);
        // In check mode the personal sections, banner, invite and terminal entries and the rl1
        // view are hidden, and the check section is shown instead.
        if (mCheck) {
            mLL_mine.setVisibility(View.GONE);
            mLL_mine2.setVisibility(View.GONE);
            mLL_check.setVisibility(View.VISIBLE);
            mBanner.setVisibility(View.GONE);
            mIV_mine.setVisibility(View.GONE);
            mIV_mine_line.setVisibility(View.GONE);
            mIV_ter.setVisibility(View.GONE);
            mIV_ter_line.setVisibility(View.GONE);
            mIV_code.setVisibility(View.GONE);
        } else {
            mLL_mine.setVisibility(View.VISIBLE);
            mLL_mine2.setVisibility(View.VISIBLE);
            mLL_check.setVisibility(View.GONE);
            mBanner.setVisibility(View.VISIBLE);
        }

        setOnClick(new int[]{R.id.tv1, R.id.tv2, R.id.tv4, R.id.tv_login, R.id.iv_mess, R.id.grid_tv, R.id.grid_tv_v
                , R.id.grid_tv2, R.id.grid_tv2_v, R.id.ll_ter, R.id.ll_ter_v, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9, R.id.tv10});
        // A logged-in user gets the full home load, which also brings the ads; otherwise only the
        // ad list is requested so the banner still fills.
        if (isLogin()) {
            initData();
        } else {
            basePresenter.adList();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()) {
            // Falls through to the tv8 case on purpose when mCheck is false. Adding a break
            // here would stop these views from opening the profit screen.
            case R.id.grid_tv:
            case R.id.grid_tv_v:
                if (mCheck) {
                    return;
                }
            case R.id.tv8://分润
                if (isLogin()) {
                    intent.setClass(getActivity(), ProfitActivity.class);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
                break;
            // In check mode the invite entries return before any navigation.
            case R.id.grid_tv2:
            case R.id.grid_tv2_v://邀请二维码
                if (mCheck) {
                    return;
                }
                if (isLogin()) {
                    intent.setClass(getActivity(), ShareActivity.class);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
                break;
            // Same pattern as the grid entries above: in check mode these return; otherwise they
            // fall through to the terminal case.
            case R.id.ll_ter:
            case R.id.ll_ter_v:
                if (mCheck) {
                    return;
                }
            case R.id.tv2://终端流量
                if (isLogin()) {
                    intent.setClass(getActivity(), TerminalActivity.class);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.tv1://收益
                if (isLogin()) {
                    intent.setClass(getActivity(), ProfitActivity.class);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.tv5:
            case R.id.tv9://产品服务
                if (isLogin()) {
                    intent.setClass(getActivity(), BuyListActivity.class);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.iv_mess://消息
                if (isLogin()) {
                    intent.setClass(getActivity(), MyMessageActivity.class);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
                break;
            // Needs no login check here; the presenter's answer arrives in setShareImgs, which
            // opens the poster screen.
            case R.id.tv6://活动海报
                basePresenter.shareImgs();
                break;
            // These entries only show a coming-soon tip.
            case R.id.tv7:
            case R.id.tv10:
                showTipMsg("敬请期待...");
                break;
            case R.id.tv4://终端管理
                if (isLogin()) {
                    intent.setClass(getActivity(), TerminalGuanActivity.class);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
                break;
            default:
                break;

        }
    }

    /**
     * Starts the request only; the views are updated later, when the presenter calls setHome.
     */
    private void initData() {
        basePresenter.loadData();
    }


    @Override
    protected int layoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    public void setHome(HomeBean bean) {
        // Both the list and the adapter are cleared first; otherwise each reload would append
        // three more cards.
        mShowItem.clear();
        mCardAdapter.clear();
        mCardItem = new CardItem("交易金额", bean.getTransAmount(), "");
        mCardItem1 = new CardItem("交易分润", bean.getTransBenefit(), "");
        // The terminal card shows two numbers, the total activations and the D0 direct
        // activations, turned into Strings by concatenating "".
        mCardItem2 = new CardItem("终端激活", bean.getTotalActiveNum() + "", bean.getD0DirectActiveNum() + "");
        mShowItem.add(mCardItem);
        mShowItem.add(mCardItem1);
        mShowItem.add(mCardItem2);
        mCardAdapter.addCardItem(mCardItem);
        mCardAdapter.addCardItem(mCardItem1);
        mCardAdapter.addCardItem(mCardItem2);
        mCardAdapter.setOnClickListen(this);
        // Setting the adapter again makes the pager redraw the new cards, and the selection goes
        // back to the middle card.
        mViewPager.setAdapter(mCardAdapter);
        mViewPager.setCurrentItem(1);
        boolean hasNewMessage = bean.isHasNewMessage();
        // The red dot on the message icon follows the server's new-message flag on every load.
        if (hasNewMessage) {
            mDot.setVisibility(View.VISIBLE);
        } else {
            mDot.setVisibility(View.GONE);
        }
        mTransData = bean.getTransData();
        // After each load both grids show the first period's figures.
        setTransData(0);
        mTerminalData = bean.getTerminalData();
        setTerminalData(0);
        // The server list replaces mAdList, so the banner indices and the click handler refer to
        // the same items.
        mAdList = bean.getAdList();
        imgs.clear();
        for (int i = 0; i < mAdList.size(); i++) {
            imgs.add(mAdList.get(i).getImgUrl());
        }
        mBanner.setImages(imgs);
        mBanner.start();
        // Returns to NONE so the next swipe can reload, and stops the refresh spinner if a swipe
        // started this load.
        if (mCurrentState == LOADSTATE.LOADING) {
            mCurrentState = LOADSTATE.NONE;
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Stores the real-name-auth flag for other screens, and then starts the upgrade check
        // after each successful home load.
        SPUtils.put(getActivity(), "isReal", bean.isRealAuth());
        basePresenter.checkUpgrade();

    }

    @Override
    public void setAdList(MyAdListBean bean) {
        List<MyAdListBean.ListBean> list = bean.getList();
        Log.d("setAdList", "setAdList: " + list.size());
        for (int i = 0; i < list.size(); i++) {
            MyAdListBean.ListBean listBean = list.get(i);
            HomeBean.AdListBean adListBean = new HomeBean.AdListBean();
            adListBean.setImgUrl(listBean.getImgUrl());
            adListBean.setLinkUrl(listBean.getLinkUrl());
            adListBean.setTitle(listBean.getTitle());
            adListBean.setContent(listBean.getContent());
            mAdList.add(adListBean);
        }
        imgs.clear();
        for (int i = 0; i < mAdList.size(); i++) {
            imgs.add(mAdList.get(i).getImgUrl());
        }
        mBanner.setImages(imgs);
        mBanner.start();
    }

    private int mNewVersionCode;
    private String mDownUrl;

    @Override
    public void setUpgrade(UpGradeBean bean) {
        // An update starts only when the server's code is strictly higher; for example, installed
        // 12 and server 13 downloads, while 13 and 13 does nothing.
        mVersionCode = AppUtils.getVersionCode(mActivity, mActivity.getPackageName());
        mNewVersionCode = bean.getVersionCode();
        mDownUrl = bean.getUrl();
        mContent = bean.getContent();
        // The constraint flag is kept for the dialog, where true makes it non-cancelable.
        mUpgrade = bean.isConstraint();
        if (mNewVersionCode > mVersionCode) {
            downApk(mContent, mDownUrl);
        }
    }

    @Override
    public void setShareImgs(StrListBean bean) {
        // putStringArrayListExtra needs an ArrayList, so the cast throws ClassCastException if
        // getList returns another List type.
        ArrayList<String> list = (ArrayList<String>) bean.getList();
        Intent intent = new Intent(getContext(), MyShareActivity.class);
        intent.putStringArrayListExtra("imgs", list);
        startActivity(intent);
    }

    /**
     * Reads mTerminalData stored by setHome, if any; position is the tab index, 0 or 1.
     */
    private void setTerminalData(int position) {
        if (mTerminalData == null) {
            return;
        }
        // The list must hold an entry for the tab index; position 1 on a one-element list throws
        // IndexOutOfBoundsException.
        HomeBean.TerminalDataBean terminalDataBean = mTerminalData.get(position);
        // Numbers are concatenated with "" because TextView.setText(int) would treat an int as a
        // string resource id.
        mTv_grid6.setText("" + terminalDataBean.getOpenNum());
        mTv_grid7.setText("" + terminalDataBean.getActiveNum());
        mTv_grid8.setText(terminalDataBean.getReturnAmount());
    }

    /**
     * Reads mTransData stored by setHome, if any; position is the tab index, 0 or 1.
     */
    private void setTransData(int position) {
        if (mTransData == null) {
            return;
        }
        // Same position rule as setTerminalData: index 0 is the first period and index 1 the
        // second.
        HomeBean.TransDataBean transDataBean = mTransData.get(position);
        mTv_grid.setText(transDataBean.getTransAmount());
        mTv_grid1.setText(transDataBean.getTransNum() + "");
        mTv_grid2.setText(transDataBean.getTransBenefit());
    }

    private boolean mUpgrade;

    /**
     * The MAIN thread mode runs this on the UI thread, so the views can be updated directly;
     * "login" reloads everything, while "logout" only resets the six grid values to "--".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostEventBus(SizeMessage sizeMessage) {
        if ("login".equals(sizeMessage.getMessage())) {
            initData();
        } else if ("logout".equals(sizeMessage.getMessage())) {
            mTv_grid.setText("--");
            mTv_grid1.setText("--");
            mTv_grid2.setText("--");
            mTv_grid6.setText("--");
            mTv_grid7.setText("--");
            mTv_grid8.setText("--");
        }
    }

    @Override
    public void onClick(int position) {
        Intent intent = new Intent();
        if (position == 0) {//收益
            if (isLogin()) {
                if (mCheck) {
                    return;
                }
                intent.setClass(getActivity(), ProfitActivity.class);
            } else {
                intent.setClass(getActivity(), LoginActivity.class);
            }
        } else if (position == 1) {//邀请
            if (isLogin()) {
                if (mCheck) {
                    return;
                }
                intent.setClass(getActivity(), ShareActivity.class);
            } else {
                intent.setClass(getActivity(), LoginActivity.class);
            }
        } else if (position == 2) {//终端
            if (isLogin()) {
                if (mCheck) {
                    return;
                }
                intent.setClass(getActivity(), TerminalActivity.class);
            } else {
                intent.setClass(getActivity(), LoginActivity.class);
            }
        }
        startActivity(intent);
    }

    private String mContent;
    private int mVersionCode;

    /**
     * Runs on a new thread because OkHttp's execute blocks and Android forbids network calls on
     * the main thread.
     */
    private void downApk(String desc, String apkUrl) {
        new Thread(new DownApk(desc, apkUrl)).start();

    }

    /**
     * Written by the DownApk worker before it posts the dialog, and read when the dialog's
     * download button is pressed.
     */
    private File mApkFile;

    private void showUpdateDialog(String desc, String apkUrl, boolean upgrade) {
        // A forced upgrade makes the dialog non-cancelable, so back and outside taps cannot
        // dismiss it.
        AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.alert_dialog).create();
        if (upgrade) {
            alertDialog.setCancelable(false);
        }
        // The dialog is shown before its window is changed, so the width, gravity and custom
        // content set below apply to the window that is actually displayed.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        Display d = mActivity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        // For example, on a display 1080 pixels wide the dialog becomes 918 pixels wide.
        lp.width = (int) (d.getWidth() * 0.85); // 宽度设置为屏幕的0.85
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_updata);
        ((TextView) window.findViewById(R.id.tv_des)).setText(desc);
        // The button only dismisses the dialog and installs the file already saved in mApkFile; it
        // starts no new download.
        window.findViewById(R.id.tv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                installApk(mApkFile);
            }
        });
    }

    /**
     * Hands the package to the system installer through an ACTION_VIEW intent with the
     * package-archive MIME type.
     */
    private void installApk(File apkFile) {
        Log.d("home", "installApk: ");
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory("android.intent.category.DEFAULT");
        //执行的数据类型
        Uri uri = null;
        // The grant flags let the installer open the content URI it receives.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // From API 24 on, passing a file URI to another app throws FileUriExposedException, so a
        // FileProvider content URI is used; its authority must match the provider declared in the
        // manifest.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(getContext(), "com.gardalin.benifitshare.fileprovider", apkFile);
            Log.d("home", "installApk: " + uri.toString());
        } else {
            // Below 24 the installer reads the file itself, so the private file must be readable.
            apkFile.setReadable(true, false);
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Returns true only when the file parses as a package, declares this app's package name,
     * carries signatures, and those signatures equal the installed app's; an unreadable file makes
     * getPackageArchiveInfo return null and the result false.
     */
    private boolean isOwnPackage(File apkFile) {
        PackageManager pm = mActivity.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !mActivity.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mActivity.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Downloads the new package on a worker thread; it shares mDir, mApkFile, mNewVersionCode and
     * mUpgrade with the fragment, and it touches the UI only through runOnUiThread.
     */
    public class DownApk implements Runnable {
        private String desc;
        private String apkUrl;

        public DownApk(String desc, String apkUrl) {
            this.desc = desc;
            this.apkUrl = apkUrl;
        }

        @Override
        public void run() {
            InputStream in = null;
            FileOutputStream out = null;
            try {
                OkHttpClient client = new OkHttpClient();
                //创建请求的类
                Request request = new Request.Builder().get().url(apkUrl)
                        .build();
                Call call = client.newCall(request);
                // execute is synchronous and blocks this worker until the server's headers arrive.
                Response response = call.execute();
                in = response.body().byteStream();
                Log.d("maxProgress", response.body().contentLength() + "");
                // The name carries the new version code; for version 13 the file is
                // "tingling13.apk" inside mDir.
                mApkFile = new File(mDir.getPath(), "tingling" + mNewVersionCode + ".apk");
                // An already downloaded package is offered for install without downloading again
                if (mApkFile.exists()) {
                    // A file already on disk is reused only when it passes the package and
                    // signature check.
                    if (isOwnPackage(mApkFile)) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showUpdateDialog(desc, apkUrl, mUpgrade);
                            }
                        });
                        return;
                    }
                    // A cached file that fails the check is removed, and a fresh copy is written
                    // below.
                    mApkFile.delete();
                }
                // Writes into a ".part" sibling, so the final name only ever holds a complete,
                // verified file.
                File partFile = new File(mDir.getPath(), mApkFile.getName() + ".part");
                out = new FileOutputStream(partFile);
                int progress = 0;
                // progress only counts bytes for the log; it never reaches the UI.
                byte[] bytes = new byte[1024];
                int len = 0;
                // Copies the body in chunks of up to 1024 bytes until read returns -1 at the end
                // of the stream.
                while ((len = in.read(bytes)) != -1) {
                    out.write(bytes, 0, len);
                    progress += len;
                    Log.d("down", progress + "");
                }
                out.flush();
                // The file is closed before it is checked, so the parser sees every byte; setting
                // out to null keeps finally from closing it twice.
                out.close();
                out = null;
                // The rename runs only after verification passes; if either step fails, the
                // partial file is deleted and no dialog appears.
                if (!isOwnPackage(partFile) || !partFile.renameTo(mApkFile)) {
                    partFile.delete();
                    return;
                }
                // The dialog must be built on the UI thread, so the worker posts it to the
                // activity.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showUpdateDialog(desc, apkUrl, mUpgrade);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closes the response stream and any file stream still open, on success, early
                // return or error alike.
                closeIo(in, out);
            }

        }

        /**
         * Null entries are skipped, and an error while closing one stream is printed without
         * stopping the others from being closed.
         */
        private void closeIo(Closeable... closeables) {
            for (int i = 0; i < closeables.length; i++) {
                Closeable closeable = closeables[i];
                if (closeable != null) {
                    try {
                        closeable.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
