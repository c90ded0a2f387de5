/*
 * Shows a profit-sharing summary for a date range and channel. It has three totals, a line chart
 * whose three series are switched by tabs, and rows that open the direct and partner detail
 * screens. initView builds the views and chart, then asks the presenter for the channel
 * dictionary; setDict fills the channel list that the product dialog offers. Picking a channel or
 * a date range updates channel or mStartTime/mEndTime and calls initData, whose share request
 * answers through setShare. setShare stores the series in mTransQueryLines and redraws, and later
 * tab changes reuse that stored list without a new request.
 */
package com.gardalin.benifitshare.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.gardalin.benifitshare.R;
import com.gardalin.benifitshare.base.BaseMvpActivity;
import com.gardalin.benifitshare.bean.DictBean;
import com.gardalin.benifitshare.bean.TransBean;
import com.gardalin.benifitshare.dagger.contact.ShareContact;
import com.gardalin.benifitshare.dagger.presenter.SharePresenter;
import com.gardalin.benifitshare.doubledatepicker.DoubleDateSelectDialog;
import com.gardalin.benifitshare.doubledatepicker.TimeUtil;
import com.gardalin.benifitshare.listen.ComListener;
import com.gardalin.benifitshare.utils.ScreenUtils;
import com.gardalin.benifitshare.utils.TimeUtils;
import com.gardalin.benifitshare.widget.DayAxisValueFormatter;
import com.gardalin.benifitshare.widget.MyDialogBuilder;
import com.gardalin.benifitshare.widget.MyDialogView;
import com.gardalin.benifitshare.widget.MyMarkerView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseMvpActivity<SharePresenter> implements ShareContact.IView {

    /**
     * Chart series from the latest share response, indexed by tab position 0 to 2; null until
     * setShare first runs.
     */
    private List<TransBean.TransQueryLinesBean> mTransQueryLines;

    /**
     * Channel options copied from the dictionary groups named dict_channel; this same list object
     * is passed to every channel dialog built in onClick.
     */
    private ArrayList<DictBean.ListBeanX.ListBean> mChannelList = new ArrayList<>();
    /**
     * Channel code sent with each share request and to the detail screens; null until a channel is
     * picked in the dialog.
     */
    private String channel;

    private LineChart mChart;
    private TextView mTv_total;
    private TextView mTv_total1;
    private TextView mTv_total2;
    private TextView mTv_total3;
    private TextView mTv;
    private TextView mTv_sub_count;
    private TextView mTv_money_count;
    private TextView mTv_money_count3;


    private TextView mTv1;
    private TextView mTv2;
    private MyDialogView mChannelDialog;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_share;
    }

    @Override
    protected void initInject() {
        // Fills basePresenter, which loadData and initData call.
        getActivityComponent().inject(this);
    }

    /**
     * Query range as shown in tv1 and tv2; it starts from TimeUtils.getStartTime() up to today and
     * is replaced by the date picker's result.
     */
    private String mStartTime;
    private String mEndTime;
    private TextView mTv_total_num;

    @Override
    protected void initView() {
        super.initView();
        noState();
        ScreenUtils.setClipViewCornerRadius(findViewById(R.id.scroll), ScreenUtils.dip2px(this, 14));

        mStartTime = TimeUtils.getStartTime();
        mEndTime = TimeUtil.getCurDate();
        mTv1 = findViewById(R.id.tv1);
        mTv2 = findViewById(R.id.tv2);
        mTv1.setText(mStartTime);
        mTv2.setText(mEndTime);
        mTv_total = findViewById(R.id.tv_total);
        mTv_total_num = findViewById(R.id.tv_total_num);
        mTv = findViewById(R.id.tv);
        mTv_sub_count = findViewById(R.id.tv_sub_count);
        mTv_money_count = findViewById(R.id.tv_money_count);
        mTv_money_count3 = findViewById(R.id.tv_money_count3);
        XTabLayout xTab = findViewById(R.id.xTab);
        XTabLayout.Tab tab1 = xTab.newTab().setText("分润总额");
        XTabLayout.Tab tab2 = xTab.newTab().setText("直营分润");
        XTabLayout.Tab tab3 = xTab.newTab().setText("盟友分润");
        xTab.addTab(tab1);
        xTab.addTab(tab2);
        xTab.addTab(tab3);
        initChart();
        xTab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // chart data has not arrived yet
                if (mTransQueryLines == null) {
                    return;
                }
                // The tab position is used directly as the index into mTransQueryLines, so the tab
                // order must match the order of series in the response.
                LineDataSet lineDataSet = getLineDataSet(tab.getPosition());
                LineData data = new LineData(lineDataSet);
                mChart.setData(data);
                mChart.invalidate();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        // Requests only the channel dictionary; the share figures are requested through initData.
        loadData();
        setOnClick(new int[]{R.id.bt, R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4, R.id.iv_back, R.id.tv_select});
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt:
                showCustomTimePicker();
                break;
            case R.id.rl1:
            // Both rows open DirShareActivity in direct mode with the current range and channel;
            // the start date travels under the key startr, which the receiving screen must read by
            // that name.
            case R.id.rl3:
                //直营
                Intent intent1 = new Intent(this,DirShareActivity.class);
                intent1.putExtra("type","direct");
                intent1.putExtra("startr",mStartTime);
                intent1.putExtra("end",mEndTime);
                intent1.putExtra("channel",channel);
                startActivity(intent1);
                break;
            case R.id.rl2:
            case R.id.rl4:
                //伙伴
                Intent intent2 = new Intent(this,DirShareActivity.class);
                intent2.putExtra("type","aff");
                intent2.putExtra("startr",mStartTime);
                intent2.putExtra("end",mEndTime);
                intent2.putExtra("channel",channel);
                startActivity(intent2);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_select:
                // A new dialog is built on every tap; the field holds it so clickCom can dismiss
                // it.
                mChannelDialog = new MyDialogBuilder(this).setLayoutRes(R.layout.popup_select_product,
                        (customView, layoutResId) -> {
                        }, new ComListener() {
                    @Override
                    public void clickCom(String code) {
                        Log.d("mMyOptions", "clickCom: " + code);
                        // The code is stored before initData so the new request uses the chosen
                        // channel.
                        channel = code;
                        mChannelDialog.dismiss();
                        initData();
                    }
                }).setData(mChannelList).builder();
                if (!mChannelDialog.isShowing()) {
                    mChannelDialog.show();
                }
                break;
        }
    }

    private void loadData() {
        basePresenter.dict();
    }

    @Override
    protected void initData() {
        super.initData();
        // The end date is the second argument and the start date the third.
        basePresenter.share(channel, mEndTime, mStartTime);
    }


    @Override
    public void setShare(TransBean transBean) {
        mTv_total.setText(transBean.getTotalBenefitAmount());
        mTv.setText(transBean.getDirectTransAmount());
        mTv_sub_count.setText(transBean.getAffTransAmount());
        // Kept so tab switches can redraw without another request.
        mTransQueryLines = transBean.getTransQueryLines();

        // Series 0 is drawn on each response, without reading which tab is selected.
        LineDataSet lineDataSet = getLineDataSet(0);
        LineData data = new LineData(lineDataSet);
        mChart.setData(data);
        mChart.invalidate();
    }

    @Override
    public void setDict(DictBean dictBean) {
        List<DictBean.ListBeanX> list = dictBean.getList();
        mChannelList.clear();
        // Only groups named dict_channel contribute; if several match, all their entries are
        // appended.
        for (DictBean.ListBeanX listBeanX : list) {
            if (listBeanX.getName().equals("dict_channel")) {
                mChannelList.addAll(listBeanX.getList());
            }
        }
        // Marks the first channel as selected, which needs at least one dict_channel entry in the
        // response.
        mChannelList.get(0).setSelect(true);
    }

    private LineDataSet getLineDataSet(int position) {
        // position must be a valid index into mTransQueryLines.
        TransBean.TransQueryLinesBean transQueryLinesBean = mTransQueryLines.get(position);
        List<Entry> list = new ArrayList<Entry>();
        List<String> date = transQueryLinesBean.getX();
        List<Double> data = transQueryLinesBean.getY();
        // If the x list is empty no points are added and the chart gets an empty set; otherwise
        // one point is made per y value.
        if (date.size() != 0) {
            int start = 0;
            try {
                // Offsets x by the start date's day of year; if parsing fails the offset stays 0.
                start = TimeUtils.getDayOfYear(mStartTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < data.size(); i++) {
                // Example: if getDayOfYear returns 40, the y values at i = 0, 1, 2 land at x = 40,
                // 41, 42.
                float x = i + start;
                float y = data.get(i).floatValue();
                Entry entry = new Entry(x, y);
                list.add(entry);
            }
        }
        LineDataSet set1 = new LineDataSet(list, "");
        set1.setLineWidth(1.5f);

        set1.setCircleRadius(2.2f);
        set1.setColor(getResources().getColor(R.color.chart_color));
//        设置圆点颜色
        set1.setCircleColors(new int[]{getResources().getColor(R.color.chart_dot)});
//        设置空心圆点颜色
        set1.setCircleHoleColor(getResources().getColor(R.color.chart_dot));
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setDrawValues(false);
        return set1;
    }


    private void initChart() {
        mChart = findViewById(R.id.chart1);
        // no description text
        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(false);

        // With dragging and scaling off, the plotted range cannot be panned or zoomed.
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setNoDataText("暂无数据");
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAvoidFirstLastClipping(true);
        // A granularity of 1 keeps x labels at whole steps, matching the integer x values built in
        // getLineDataSet.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new DayAxisValueFormatter(mChart));
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(mChart);
        mChart.setMarker(mv);

        //右边y轴
        YAxis axisRight = mChart.getAxisRight();
        axisRight.setEnabled(false);

        YAxis axisLeft = mChart.getAxisLeft();
        axisLeft.setLabelCount(5, false);
        // The y axis starts at 0; the label count of 5 is not forced, so the library may choose a
        // nearby count.
        axisLeft.setAxisMinimum(0f);


        mChart.animateX(750);

    }

    private DoubleDateSelectDialog mDoubleTimeSelectDialog;
    private String allowedSmallestTime;
    private String allowedBiggestTime;
    private String defaultChooseDate;


    public void showCustomTimePicker() {
        // Earliest date the picker allows.
        allowedSmallestTime = "2018-01-01";
        allowedBiggestTime = TimeUtil.getCurDate();
        defaultChooseDate = TimeUtil.getCurDate();

        // The dialog is created once and reused, so its bounds and default date are fixed at the
        // first call even though these fields are recomputed on each call.
        if (mDoubleTimeSelectDialog == null) {
            mDoubleTimeSelectDialog = new DoubleDateSelectDialog(
                    this,
                    allowedSmallestTime,
                    allowedBiggestTime,
                    defaultChooseDate);
            // A finished selection replaces the range, updates both labels and reloads the share
            // data.
            mDoubleTimeSelectDialog.setOnDateSelectFinished((startDate, endDate) -> {
                mStartTime = startDate;
                mEndTime = endDate;
                mTv1.setText(mStartTime);
                mTv2.setText(mEndTime);
                initData();
            });
            mDoubleTimeSelectDialog.setOnDismissListener(dialog -> dialog.dismiss());
        }
        if (!mDoubleTimeSelectDialog.isShowing()) {
            mDoubleTimeSelectDialog.show();
        }
    }
}
