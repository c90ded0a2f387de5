/*
 * Shows earnings for a chosen date range. The range is kept in mStartTime and mEndTime, displayed
 * in two labels, and sent to the presenter through income(start, end). When setIncome receives an
 * EarningBean, it fills four formatted amounts, keeps the income series, plots series 0 and
 * selects the first of four tabs; picking another tab redraws its series. The range picker dialog
 * replaces the range and reloads, and a "login" event also reloads. The detail screen is opened
 * with the current range as extras.
 */
package com.gardalin.benifitshare.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.androidkun.xtablayout.XTabLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.gardalin.benifitshare.R;
import com.gardalin.benifitshare.activity.EarningDetailActivity;
import com.gardalin.benifitshare.activity.ShareActivity;
import com.gardalin.benifitshare.activity.TerminalActivity;
import com.gardalin.benifitshare.base.BaseMvpFragment;
import com.gardalin.benifitshare.base.SizeMessage;
import com.gardalin.benifitshare.bean.EarningBean;
import com.gardalin.benifitshare.dagger.contact.TwoContact;
import com.gardalin.benifitshare.dagger.presenter.TwoPresenter;
import com.gardalin.benifitshare.doubledatepicker.DoubleDateSelectDialog;
import com.gardalin.benifitshare.doubledatepicker.TimeUtil;
import com.gardalin.benifitshare.utils.ScreenUtils;
import com.gardalin.benifitshare.utils.StringUtils;
import com.gardalin.benifitshare.utils.TimeUtils;
import com.gardalin.benifitshare.widget.DayAxisValueFormatter;
import com.gardalin.benifitshare.widget.MyMarkerView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TwoFragment extends BaseMvpFragment<TwoPresenter> implements TwoContact.IView {
    private LineChart mChart;
    /**
     * Income series indexed by tab position (0 to 3). It stays null until the first setIncome, so
     * the tab listener returns early until then.
     */
    private List<EarningBean.IncomeLinesBean> mIncomeLines;
    /**
     * Current range start. It is set in init and by the picker, sent to the presenter and the
     * detail screen, and also fixes the chart's first x position in getLineDataSet.
     */
    private String mStartTime;
    private String mEndTime;
    private TextView mTv1;
    private TextView mTv2;

    private DoubleDateSelectDialog mDoubleTimeSelectDialog;
    private String allowedSmallestTime;//时间范围最小值，这个记录着最小的可选时间
    private String allowedBiggestTime; //时间范围最大值，这个记录着最大的可选时间
    private String defaultChooseDate; //默认选中的时间
    /**
     * Kept as a field so getLineDataSet can adjust the label count for each series.
     */
    private XAxis mXAxis;
    private TextView mTv3;
    private TextView mTv4;
    private TextView mTv5;
    private TextView mTv6;
    private static String TAG = "TwoFragment";

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }
    private AlertDialog mAlertDialog;

    @Override
    protected void init() {
        super.init();
        View view = findViewById(R.id.scroll);
        EventBus.getDefault().register(this);
        // The initial range runs from TimeUtils.getStartTime() to today's date.
        mStartTime = TimeUtils.getStartTime();
        mEndTime = TimeUtil.getCurDate();
        mTv1 = findViewById(R.id.tv1);
        mTv2 = findViewById(R.id.tv2);
        mTv1.setText(mStartTime);
        mTv2.setText(mEndTime);
        mTv3 = findViewById(R.id.tv3);
        mTv4 = findViewById(R.id.tv4);
        mTv5 = findViewById(R.id.tv5);
        mTv6 = findViewById(R.id.tv6);
        ScreenUtils.setClipViewCornerRadius(view, ScreenUtils.dip2px(getContext(), Float.parseFloat(getContext().getResources().getString(R.string.corners))));
        XTabLayout xTabLayout = findViewById(R.id.xTab);
        XTabLayout.Tab tab = xTabLayout.newTab().setText("收益总和");
        XTabLayout.Tab tab1 = xTabLayout.newTab().setText("分润收益");
        XTabLayout.Tab tab2 = xTabLayout.newTab().setText("返现收益");
        XTabLayout.Tab tab3 = xTabLayout.newTab().setText("达标奖励");
        xTabLayout.addTab(tab);
        xTabLayout.addTab(tab1);
        xTabLayout.addTab(tab2);
        xTabLayout.addTab(tab3);
        xTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Guards against tab events that fire before any income data has arrived.
                if (mIncomeLines == null) {
                    return;
                }
                LineDataSet lineDataSet = getLineDataSet(tab.getPosition());
                LineData lineData = new LineData(lineDataSet);
                mChart.setData(lineData);
                mChart.invalidate();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // The chart must be set up before loadData, because getLineDataSet uses both mChart and
        // mXAxis.
        initChart();

        setOnClick(new int[]{R.id.bt,R.id.tv3,R.id.rl2,R.id.rl1,R.id.rl3});

        loadData();

    }

    private void loadData() {
        basePresenter.income(mStartTime,mEndTime);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt:
                showCustomTimePicker() ;
                break;
            // The tv3 and rl3 cases share this branch. The range is passed as Intent extras under
            // the keys "startr" and "end", so the receiving screen must read those same names.
            case R.id.tv3:   //收益详情
            case R.id.rl3:
                Intent intent = new Intent(getActivity(), EarningDetailActivity.class);
                intent.putExtra("startr",mStartTime);
                intent.putExtra("end",mEndTime);
                 startActivity(intent);
                break;
            case R.id.rl1:
                startActivity(new Intent(getActivity(), ShareActivity.class));
                break;
            case R.id.rl2:
                startActivity(new Intent(getActivity(), TerminalActivity.class));
                break;
        }
    }

    @Override
    public void setIncome(EarningBean income) {
        // The total is formatted without a unit, while the three parts below get the "元" suffix.
        mTv3.setText(StringUtils.formatAmount(income.getTotalAmount()));
        mTv4.setText(StringUtils.formatAmount(income.getBenefitAmount(),"元"));
        mTv5.setText(StringUtils.formatAmount(income.getReturnAmount(),"元"));
        mTv6.setText(StringUtils.formatAmount(income.getActivityAmount(),"元"));
        mIncomeLines = income.getIncomeLines();
        LineDataSet lineDataSet = getLineDataSet(0);
        LineData lineData = new LineData(lineDataSet);
        mChart.setData(lineData);
        mChart.invalidate();
        // series 0 is the first tab's
        ((XTabLayout) findViewById(R.id.xTab)).getTabAt(0).select();
    }

    /**
     * Builds one styled data set from series position. Unlike the team chart, the x origin is the
     * day of the year of mStartTime, the selected range start, not the first x label. Point i is
     * drawn at that day plus i, and its Double y value is narrowed to a float.
     */
    private LineDataSet getLineDataSet(int position) {
        EarningBean.IncomeLinesBean incomeLinesBean = mIncomeLines.get(position);
        List<Entry> entries = new ArrayList<>();
        List<String> x = incomeLinesBean.getX();
        List<Double> y = incomeLinesBean.getY();
        int index=0;
        if (x.size()!=0) {
            try {
                // If parsing fails, index stays 0 and the points start at x=0.
                index = TimeUtils.getDayOfYear(mStartTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Log.d(TAG, "getLineDataSet: "+index);
            for (int i = 0; i < y.size(); i++) {
                Entry entry = new Entry(i+index, y.get(i).floatValue());
                entries.add(entry);
            }
        }


        // With eight or fewer labels, each point gets one axis label. Above eight, the count keeps
        // whatever an earlier call set, because mXAxis is shared across series.
        if (x.size()<=8){
            mXAxis.setLabelCount(x.size());
        }

        incomeLinesBean.getMax();


        LineDataSet lineDataSet = new LineDataSet(entries, "");
        lineDataSet.setLineWidth(1.5f);
        lineDataSet.setCircleRadius(2.2f);



        lineDataSet.setColor(getResources().getColor(R.color.chart_color));
        lineDataSet.setCircleColors(new int[]{getResources().getColor(R.color.chart_dot)});
        lineDataSet.setCircleHoleColor(getResources().getColor(R.color.chart_dot));
        lineDataSet.setHighLightColor(Color.rgb(244, 117, 117));
        lineDataSet.setDrawValues(false);
        return lineDataSet;
    }

    /**
     * Rounds max / 5 to a step of 1, 2, 3, 5 or 10 times a power of ten and sets the left axis range from it.
     */
    private void setLeft(double max) {
        // Worked example: max 230 gives val 46, exponent 1, exp10 10, f 4.6 and nf 5, then val
        // becomes 5 × 46 = 230, so the axis runs from 0 to 230 with 5 labels. With max 0, val is 0
        // and log gives -Infinity, so f is NaN. Every comparison then fails, nf becomes 10, and
        // the axis maximum is 0.
        double val =  (max/5);
        Log.d(TAG, "val: "+val);
        double exponent = Math.floor(Math.log(val) / Math.log(10));
        Log.d(TAG, "exponent: "+exponent);
        double exp10 = Math.pow(10, exponent);
        Log.d(TAG, "exp10: "+exp10);
        double f = val / exp10;
        Log.d(TAG, "f: "+f);
        int nf;
        if (f < 1.5)
            nf = 1;
        else if (f < 2.5)
            nf = 2;
        else if (f < 4)
            nf = 3;
        else if (f < 7)
            nf = 5;
        else
            nf = 10;
        Log.d(TAG, "nf: "+nf);

        // The step factor multiplies val itself, not exp10, before it becomes the axis maximum.
        val=nf*val;
        Log.d(TAG, "val: "+val);
        YAxis yAxisLeft = mChart.getAxisLeft();
        yAxisLeft.setAxisMinimum(0);
        yAxisLeft.setAxisMaximum((float) (val));
        yAxisLeft.setLabelCount(nf);
    }

    /**
     * Configures the chart once. The x axis steps by whole days and uses day-number labels, the
     * right axis is hidden, and the left axis starts at 0 with about seven labels. Dragging is
     * allowed but zoom is off, and MyMarkerView shows values on touch.
     */
    private void initChart() {
        mChart = findViewById(R.id.chart1);

        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setBackgroundColor(getResources().getColor(R.color.rl_bg));

        mXAxis = mChart.getXAxis();
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setDrawGridLines(false);
        mXAxis.setDrawAxisLine(true);
        mXAxis.setGranularity(1f); // only intervals of 1 day

        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart

        DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(mChart);

        mXAxis.setValueFormatter(xAxisFormatter);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis yl = mChart.getAxisLeft();
        yl.setLabelCount(7, false);
        yl.setAxisMinimum(0);
        mChart.animateX(750);
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_two;
    }

    /**
     * The bounds are recomputed on every call, but the dialog is built only on the first call, so
     * later openings keep the bounds and default date captured then. A finished selection replaces
     * the range, updates both labels and reloads.
     */
    public void showCustomTimePicker() {

        allowedSmallestTime = "2019-01-01";
        allowedBiggestTime = TimeUtil.getCurDate();
        defaultChooseDate = TimeUtil.getCurDate();
        if (mDoubleTimeSelectDialog == null) {
            mDoubleTimeSelectDialog = new DoubleDateSelectDialog(getContext(), allowedSmallestTime, allowedBiggestTime, defaultChooseDate);
            mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String beginTime, String endTime) {
                    mStartTime = beginTime;
                    mEndTime = endTime;
                    mTv1.setText(mStartTime);
                    mTv2.setText(mEndTime);
                    loadData();
                }
            });
            mDoubleTimeSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
        }
        // Checking isShowing stops a second tap from showing the same dialog twice.
        if (!mDoubleTimeSelectDialog.isShowing()) {
            mDoubleTimeSelectDialog.show();
        }
    }
    /**
     * POSTING delivers on the poster's thread, so loadData runs on whichever thread posted
     * "login".
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPostEventBus(SizeMessage message){
        if ("login".equals(message.getMessage())){
            loadData();
        }else if ("logout".equals(message.getMessage())){
        }

    }
}
