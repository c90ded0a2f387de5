/*
 * Lists profit-sharing amounts for one day, direct or partner depending on the type extra, with
 * paging and a channel filter. initView reads type, date and channel from the intent, sets the
 * titles, and wires a RecyclerView whose load-more callback fetches the next page. It also
 * requests the channel dictionary, and setDict marks the incoming channel as selected. initData
 * sends dirDetail with the current channel, page and pageSize, and setDirDetail updates the total
 * and the list. mCurrentState lets only one request run at a time: a channel change restarts from
 * page 1 and replaces the list, while load-more appends to it.
 */
package com.gardalin.benifitshare.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardalin.benifitshare.R;
import com.gardalin.benifitshare.base.BaseMvpActivity;
import com.gardalin.benifitshare.bean.DictBean;
import com.gardalin.benifitshare.bean.DirDetailBean;
import com.gardalin.benifitshare.dagger.contact.ShareDetailContact;
import com.gardalin.benifitshare.dagger.presenter.ShareDetailPresenter;
import com.gardalin.benifitshare.listen.ComListener;
import com.gardalin.benifitshare.utils.ScreenUtils;
import com.gardalin.benifitshare.widget.MyDialogBuilder;
import com.gardalin.benifitshare.widget.MyDialogView;
import com.gardalin.benifitshare.widget.MyDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ShareDetailActivity extends BaseMvpActivity<ShareDetailPresenter> implements ShareDetailContact.IView {


    private String queryType;
    private String time;
    private String channel;
    private BaseQuickAdapter mAdapter;
    /**
     * 1-based page number sent with each request; load-more advances it and a channel change
     * resets it to 1.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * NONE means idle and new requests are allowed; LOADING marks a page-1 reload whose response
     * replaces the list; MORE marks a next-page fetch whose response is appended. setDirDetail
     * sets it back to NONE.
     */
    private LOADSTATE mCurrentState = LOADSTATE.NONE;
    private enum LOADSTATE {
        NONE, LOADING, MORE
    }
    /**
     * Backing list of the adapter; it accumulates rows across pages.
     */
    private ArrayList<DirDetailBean.TransTypeDayQueryListsBean> mShowItem = new ArrayList<>();

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_share_detail;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    private TextView mContent;
    private TextView mContent1;
    private ArrayList<DictBean.ListBeanX.ListBean> mChannelList = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        noState();
        queryType = getIntent().getStringExtra("type");
        time = getIntent().getStringExtra("date");
        channel = getIntent().getStringExtra("channel");
        RecyclerView mRecyclerView = findViewById(R.id.recyclerView);
        TextView title = findViewById(R.id.toolbar_title);
        TextView tv = findViewById(R.id.tv);
        findViewById(R.id.ll);
        // Any type other than direct gets the partner titles.
        if (queryType.equals("direct")){
            title.setText("直营分润详情");
            tv.setText("商户名称");
        }else {
            title.setText("伙伴分润详情");
            tv.setText("盟友名称");
        }
        ScreenUtils.setClipViewCornerRadius(mRecyclerView,ScreenUtils.dip2px(this,14));
        TextView tv_right_base_activity = findViewById(R.id.tv_right_base_activity);
        tv_right_base_activity.setText("选择产品");
        TextView tv_date = findViewById(R.id.tv_date);
        tv_date.setText("时间："+time);
        mContent = findViewById(R.id.contentTextView);

        MyDividerItemDecoration itemDecoration = new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_line_divider));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<DirDetailBean.TransTypeDayQueryListsBean, BaseViewHolder>(R.layout.item_date, mShowItem) {
            @Override
            protected void convert(BaseViewHolder helper, DirDetailBean.TransTypeDayQueryListsBean item) {
                helper.setText(R.id.tv, item.getName());
                helper.setText(R.id.tv1, item.getTransAmount());
                helper.itemView.findViewById(R.id.tv2).setVisibility(View.GONE);
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Skipped while another request is pending, so the page is not advanced twice.
                if (mCurrentState == LOADSTATE.NONE) {
                    mCurrentState = LOADSTATE.MORE;
                    page++;
                    initData();
                }
            }
        });

        loadData();
        setOnClick(new int[]{R.id.toolbar_back, R.id.tv_right_base_activity});
    }
    private void loadData() {
        basePresenter.dict();
    }
    private MyDialogView mChannelDialog;
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_right_base_activity:
                mChannelDialog = new MyDialogBuilder(this).setLayoutRes(R.layout.popup_select_product,
                        (customView, layoutResId) -> {
                        }, new ComListener() {
                    @Override
                    public void clickCom(String code) {
                        Log.d("mMyOptions", "clickCom: " + code);
                        channel = code;
                        // If a request is already pending, the channel is still stored but no
                        // reload starts; the next request sent will use it.
                        if (mCurrentState == LOADSTATE.NONE) {
                            mCurrentState = LOADSTATE.LOADING;
                            page = 1;
                            initData();
                        }
                        mChannelDialog.dismiss();
                    }
                }).setData(mChannelList).builder();
                if (!mChannelDialog.isShowing()) {
                    mChannelDialog.show();
                }
                break;
        }
    }
    @Override
    protected void initData() {
        super.initData();
        basePresenter.dirDetail(channel,page,pageSize,queryType,time);
    }

    @Override
    public void setDirDetail(DirDetailBean dirDetailBean) {
        mContent.setText(dirDetailBean.getTransAmount());
        List<DirDetailBean.TransTypeDayQueryListsBean> transTypeDayQueryLists = dirDetailBean.getTransTypeDayQueryLists();
        // Only a channel reload clears the list; the initial load and load-more both append.
        // Example: after pages 1 and 2 show 40 rows, choosing a channel clears them and shows page
        // 1 of the new channel.
        if (mCurrentState == LOADSTATE.LOADING) {
            mShowItem.clear();
        }
        mShowItem.addAll(transTypeDayQueryLists);
        mAdapter.setNewData(mShowItem);
        // A short page means no more data: with pageSize 20, a page of 12 items ends paging, while
        // 20 items leaves load-more enabled.
        if (transTypeDayQueryLists.size() < pageSize) {
            //不够需要加载的数据数量
            mAdapter.loadMoreEnd();
        } else {
            //够
            mAdapter.loadMoreComplete();
        }
        // Reopens the gate for the next load-more or channel change.
        mCurrentState = LOADSTATE.NONE;
    }

    @Override
    public void setDict(DictBean dictBean) {
        List<DictBean.ListBeanX> list = dictBean.getList();
        mChannelList.clear();
        for (DictBean.ListBeanX listBeanX : list) {
            if (listBeanX.getName().equals("dict_channel")) {
                mChannelList.addAll(listBeanX.getList());
            }
        }
        for (DictBean.ListBeanX.ListBean listBean : mChannelList) {
            // Marks every channel whose code equals the one taken from the intent or the dialog.
            if (listBean.getCode().equals(channel)){
                listBean.setSelect(true);
            }
        }
    }
}
