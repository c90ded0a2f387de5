/*
 * Shows a paged list of terminal activation rows for one date range, optionally filtered by a
 * product channel. The type and the start and end dates come from Intent extras. initView builds
 * the list and asks for page 1, and initData asks for the channel dictionary. The presenter
 * answers through setTer, which sets the totals and a page of rows, and setDict, which fills the
 * product choices. mCurrentState lets only one request start at a time: load-more, a channel pick
 * and a date pick each start a request only when it is NONE, and setTer sets it back to NONE.
 */
package com.gardalin.benifitshare.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardalin.benifitshare.R;
import com.gardalin.benifitshare.base.BaseMvpActivity;
import com.gardalin.benifitshare.bean.DictBean;
import com.gardalin.benifitshare.bean.TerminalSubBean;
import com.gardalin.benifitshare.dagger.contact.TerminlSubContact;
import com.gardalin.benifitshare.dagger.presenter.TerminalSubPresenter;
import com.gardalin.benifitshare.doubledatepicker.DoubleDateSelectDialog;
import com.gardalin.benifitshare.doubledatepicker.TimeUtil;
import com.gardalin.benifitshare.listen.ComListener;
import com.gardalin.benifitshare.listen.CustomListener;
import com.gardalin.benifitshare.widget.MyDialogBuilder;
import com.gardalin.benifitshare.widget.MyDialogView;

import java.util.ArrayList;
import java.util.List;

public class TerminalSubActivity extends BaseMvpActivity<TerminalSubPresenter> implements TerminlSubContact.IView {


    /**
     * Draws its rows from mShowItem, the one list that setTer appends to or clears.
     */
    private BaseQuickAdapter mAdapter;
    private ArrayList<TerminalSubBean.TerminalActiveListsBean> mShowItem =
            new ArrayList<>();
    /**
     * One-based page number. A new channel or date range resets it to 1, and load-more increments
     * it.
     */
    private int page = 1;
    private int pageSize = 20;
    private LOADSTATE mCurrentState = LOADSTATE.NONE;
    private TextView mContentTextView;
    private TextView mContentTextView1;
    private String mType;
    /**
     * Stays null until a product is picked in the dialog, and is passed to the presenter as it is.
     */
    private String channel;
    private MyDialogView mChannelDialog;
    /**
     * Product choices taken from the "dict_channel" groups in setDict. The product dialog shows
     * this list.
     */
    private ArrayList<DictBean.ListBeanX.ListBean> mChannelList = new ArrayList<>();
    private DoubleDateSelectDialog mDoubleTimeSelectDialog;
    /**
     * Start and end dates come first from the Intent extras and later from the date picker. Every
     * loadData call sends them.
     */
    private String mStartTime;
    private String mEndTime;
    private String allowedSmallestTime;
    private String allowedBiggestTime;
    private String defaultChooseDate;
    private TextView mTv1;
    private TextView mTv2;
    private View mLl_head;

    /**
     * NONE means no request is running. LOADING is a refresh, so setTer replaces the rows. MORE
     * fetches the next page, so setTer appends to them.
     */
    private enum LOADSTATE {
        NONE,
        LOADING,
        MORE
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_terminal_sub;
    }

    @Override
    protected void initView() {
        super.initView();

        Intent intent = getIntent();
        // The start date is read from the extra key "startr" and the end date from "end".
        mType = intent.getStringExtra("type");
        mStartTime = intent.getStringExtra("startr");
        mEndTime = intent.getStringExtra("end");

        mTv1 = findViewById(R.id.tv1);
        mTv2 = findViewById(R.id.tv2);
        mTv1.setText(mStartTime);
        mTv2.setText(mEndTime);

        TextView mToolbarTitle = findViewById(R.id.toolbar_title);
        TextView mTitleTextView = findViewById(R.id.titleTextView);
        TextView mTvRightBaseActivity = findViewById(R.id.tv_right_base_activity);
        mLl_head = findViewById(R.id.ll);
        mTvRightBaseActivity.setText("选择产品");

        // Only the value "direct" selects the first pair of titles. Every other type gets the
        // second pair.
        if (mType.equals("direct")) {
            mToolbarTitle.setText("直推激活详情页");
            mTitleTextView.setText("直推激活（台）");
        } else {
            mToolbarTitle.setText("盟友激活详情页");
            mTitleTextView.setText("盟友激活（台）");
        }
        // Unless the screen is in full-screen mode, the root view of the content frame stops
        // fitting system windows before transparencyBar is applied.
        ViewGroup contentFrameLayout = findViewById(android.R.id.content);
        View parentView = contentFrameLayout.getChildAt(0);
        if (parentView != null && !isUseFullScreenMode()) {
            parentView.setFitsSystemWindows(false);
        }
        transparencyBar(this);

        //返回按钮
        findViewById(R.id.toolbar_back);

        mContentTextView = findViewById(R.id.contentTextView);
        mContentTextView1 = findViewById(R.id.contentTextView1);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Each row shows the date, the activation count as text and the return amount.
        mAdapter = new BaseQuickAdapter<TerminalSubBean.TerminalActiveListsBean, BaseViewHolder>(R.layout.item_terminal_sub, mShowItem) {
            @Override
            protected void convert(BaseViewHolder helper, TerminalSubBean.TerminalActiveListsBean item) {
                //设置数据
                helper.setText(R.id.tv, item.getDate());
                helper.setText(R.id.tv1, item.getActiveNum()+"");
                helper.setText(R.id.tv2, item.getReturnAmount());
                TextView tv2 = helper.getView(R.id.tv2);

                // Only "aff" rows get the trailing arrow, which matches the item click listener
                // that is set below only for that type.
                if (mType.equals("aff")){
                    tv2.setCompoundDrawablesWithIntrinsicBounds(null,
                            null,
                            getResources().getDrawable(R.drawable.ic_mypage_more),
                            null);
                    tv2.setCompoundDrawablePadding(4);
                }

            }
        };
        recyclerView.setAdapter(mAdapter);


        // On a click, the row date's 年 and 月 become "-" and 日 is dropped, which gives a
        // dash-separated date for DateTerminalActivity.
        if (mType.equals("aff")) {
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    TerminalSubBean.TerminalActiveListsBean item = (TerminalSubBean.TerminalActiveListsBean) adapter.getItem(position);

                    Intent intent = new Intent(TerminalSubActivity.this, DateTerminalActivity.class);
                    intent.putExtra("date", item.getDate().replace("年", "-").replace("月", "-").replace("日", ""));
                    startActivity(intent);
                }
            });
        }


        // Load-more starts a request only when nothing is running. For example, after page 1 is
        // shown it sets MORE and asks for page 2, and setTer then appends those rows.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mCurrentState == LOADSTATE.NONE) {
                    mCurrentState = LOADSTATE.MORE;
                    page++;
                    loadData();
                }
            }
        });
        // The first request runs with state NONE, so setTer appends its rows to the empty list.
        loadData();
        setOnClick(R.id.toolbar_back, R.id.tv_right_base_activity,R.id.bt);
    }

    /**
     * Sends the current filter as it stands. Callers set page and mCurrentState before calling it.
     */
    private void loadData() {
        basePresenter.terminalSub(mStartTime, mEndTime, page, pageSize, channel, mType);
    }


    @Override
    protected void initData() {
        super.initData();
        // setDict fills mChannelList from this request. Until then the product dialog lists
        // nothing.
        basePresenter.dict();
    }

    @Override
    public void onClick(View view) {

        super.onClick(view);
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;

            case R.id.tv_right_base_activity:


                // Built again on each tap, so it always shows the current mChannelList.
                mChannelDialog = new MyDialogBuilder(this)
                        .setLayoutRes(R.layout.popup_select_product, new CustomListener() {
                            @Override
                            public void customLayout(View view, String layoutResId) {

                            }
                        }, new ComListener() {
                            @Override
                            public void clickCom(String code) {
                                Log.d("mMyOptions", "clickCom: " + code);
                                // The channel is stored even when a request is already running and
                                // no reload starts. The next loadData then uses it.
                                channel = code;
                                if (mCurrentState ==  LOADSTATE.NONE){
                                    // LOADING makes setTer clear the old rows, and page goes back
                                    // to 1, so the list restarts under the new channel.
                                    mCurrentState = LOADSTATE.LOADING;
                                    page = 1;
                                    loadData();
                                }
                                mChannelDialog.dismiss();
                            }
                        })
                        .setData(mChannelList)
                        .builder();
                if (!mChannelDialog.isShowing()) {
                    mChannelDialog.show();
                }

                break;
            case R.id.bt:
                showCustomTimePicker();

                break;
        }
    }

    @Override
    public void setTer(TerminalSubBean bean) {
        // The totals at the top are refreshed on every response, whatever the load state.
        mContentTextView.setText(bean.getDirectActiveNum() + "");
        mContentTextView1.setText(bean.getDirectReturnAmount());
        List<TerminalSubBean.TerminalActiveListsBean> terminalActiveLists = bean.getTerminalActiveLists();


        // Only a refresh clears the rows. Responses in the MORE and NONE states append to them.
        if (mCurrentState == LOADSTATE.LOADING){
            mShowItem.clear();
        }

        mShowItem.addAll(terminalActiveLists);
        // Hands the adapter the same list instance it already holds, which makes it redraw after
        // the list changes in place.
        mAdapter.setNewData(mShowItem);
        // A page shorter than pageSize ends paging. For example, 20 rows keeps load-more on and
        // 13 rows ends it.
        if (terminalActiveLists.size()<pageSize){
            mAdapter.loadMoreEnd();
        }else{
            mAdapter.loadMoreComplete();
        }
        // Back to idle, so the next load-more, product pick or date pick can start a request.
        mCurrentState = LOADSTATE.NONE;
    }

    @Override
    public void setDict(DictBean bean) {
        // Clears the old choices, then adds the inner list of every group named "dict_channel". If
        // several groups match, their lists are joined in order.
        List<DictBean.ListBeanX> data = bean.getList();
        mChannelList.clear();
        for (DictBean.ListBeanX bean1 : data) {
            if (bean1.getName().equals("dict_channel")) {
                List<DictBean.ListBeanX.ListBean> list = bean1.getList();
                mChannelList.addAll(list);
            }
        }
    }


    /**
     * The bounds run from a fixed earliest date to today. The dialog is built only on the first
     * call, so it keeps the bounds and the default date from that call.
     */
    public void showCustomTimePicker() {
        allowedSmallestTime = "2018-01-01";
        allowedBiggestTime = TimeUtil.getCurDate();
        defaultChooseDate = TimeUtil.getCurDate();

        if (mDoubleTimeSelectDialog == null) {
            mDoubleTimeSelectDialog = new DoubleDateSelectDialog(this,
                    allowedSmallestTime, allowedBiggestTime, defaultChooseDate);
            mDoubleTimeSelectDialog.setOnDateSelectFinished(
                    new DoubleDateSelectDialog.OnDateSelectFinished() {
                        @Override
                        public void onSelectFinished(String startPicker, String endPicker) {
                            // The picked dates are stored and shown even when a request is running
                            // and no reload starts. The next request uses them.
                            mStartTime = startPicker;
                            mEndTime = endPicker;
                            mTv1.setText(mStartTime);
                            mTv2.setText(mEndTime);
                            if (mCurrentState == LOADSTATE.NONE){
                                // Same refresh as after a product pick: the old rows are cleared
                                // and page 1 is fetched for the new range.
                                mCurrentState = LOADSTATE.LOADING;
                                page = 1;
                                loadData();
                            }
                        }
                    });
            mDoubleTimeSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
        }
        // 已在显示时不重复弹出
        if (!mDoubleTimeSelectDialog.isShowing()) {
            mDoubleTimeSelectDialog.show();
        }
    }

}
