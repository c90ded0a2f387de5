/*
 * Shows team, merchant and ally counts plus a line chart of one selected series for the signed-in
 * account. init registers for EventBus, builds three tabs, configures the chart and asks the
 * presenter for data with ins(). When setIns receives an InsBean, it fills five count labels,
 * keeps the list of line series, draws series 0 and selects tab 0. After that, picking a tab
 * redraws the chart from the series at that tab's position. A "login" event fetches the data
 * again, and three clickable views each open a separate activity.
 */
package com.gardalin.benifitshare.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.gardalin.benifitshare.R;
import com.gardalin.benifitshare.activity.DirMerActivity;
import com.gardalin.benifitshare.activity.InsActivity;
import com.gardalin.benifitshare.activity.NewInsActivity;
import com.gardalin.benifitshare.base.BaseMvpFragment;
import com.gardalin.benifitshare.base.SizeMessage;
import com.gardalin.benifitshare.bean.InsBean;
import com.gardalin.benifitshare.dagger.contact.ThreeContact;
import com.gardalin.benifitshare.dagger.presenter.ThreePresenter;
import com.gardalin.benifitshare.utils.ScreenUtils;
import com.gardalin.benifitshare.utils.TimeUtils;
import com.gardalin.benifitshare.widget.CommonPopupWindow;
import com.gardalin.benifitshare.widget.DayAxisValueFormatter;
import com.gardalin.benifitshare.widget.MyNumMarkerView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThreeFragment extends BaseMvpFragment<ThreePresenter> implements ThreeContact.IView {

    private LineChart mChart;
    /**
     * Line series indexed by tab position (0 to 2). It stays null until the first setIns, which is
     * why the tab listener returns early before then.
     */
    private List<InsBean.LineDataBean> mLineData;
    private TextView mTv_total;
    private TextView mTv;
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTv3;
    private CommonPopupWindow mCommonPopupWindow;
    /**
     * Rebuilt on every getLineDataSet call from the current year and the first x label, and read
     * only there to find the chart's starting day.
     */
    private String mStartTime;

    private View mMore;
    private PieChart mPieChart;
    private static final String TAG = "threeFragment";

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);

    }

    @Override
    protected void init() {
        super.init();
        View view = findViewById(R.id.scroll);
        EventBus.getDefault().register(this);
        // The corner radius comes from a string resource that is parsed as a float dp value and
        // converted to pixels. A resource that is not a number throws NumberFormatException here.
        ScreenUtils.setClipViewCornerRadius(view, ScreenUtils.dip2px(getContext(), Float.parseFloat(getContext().getResources().getString(R.string.corners))));
        XTabLayout xTabLayout = findViewById(R.id.xTab);
        XTabLayout.Tab  tab= xTabLayout.newTab().setText("团队人数");
        XTabLayout.Tab  tab1 = xTabLayout.newTab().setText("商家总数");
        XTabLayout.Tab   tab2= xTabLayout.newTab().setText("盟友总数");
        xTabLayout.addTab(tab);
        xTabLayout.addTab(tab1);
        xTabLayout.addTab(tab2);
        // The tab position is used directly as an index into mLineData, so the data must hold at
        // least as many series as there are tabs, or get throws.
        xTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                if (mLineData == null) {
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
        mTv_total = findViewById(R.id.tv_total);
        mTv = findViewById(R.id.tv);
        mTv1 = findViewById(R.id.tv1);
        mTv2 = findViewById(R.id.tv2);
        mTv3 = findViewById(R.id.tv3);
        // The chart is set up before the first load so that mChart already exists whenever setIns
        // or the tab listener draws into it.
        initChart();
        loadData();
        // These ids are routed to onClick below.
        setOnClick(new int[]{R.id.tv_new,R.id.rl1,R.id.rl2});

    }

    private void loadData() {
        basePresenter.ins();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.rl1:
                startActivity(new Intent(getActivity(), DirMerActivity.class));
                break;
            case R.id.rl2:
                startActivity(new Intent(getActivity(), InsActivity.class));
                break;
            case R.id.tv_new:
                startActivity(new Intent(getContext(), NewInsActivity.class));
                break;
        }
    }

    @Override
    public void setIns(InsBean ins) {
        // Concatenating with an empty string turns each numeric count into its decimal text.
        mTv_total.setText("" + ins.getTotalOrganNum());
        mTv.setText("" + ins.getDirectMerNum());
        mTv1.setText("" + ins.getDirectAgentNum());
        mTv2.setText("" + ins.getAffMerNum());
        mTv3.setText("" + ins.getAffAgentNum());
        mLineData = ins.getLineData();
        // New data always redraws series 0 and selects the first tab to match.
        LineDataSet lineDataSet = getLineDataSet(0);
        LineData lineData = new LineData(lineDataSet);
        mChart.setData(lineData);
        mChart.invalidate();
        ((XTabLayout) findViewById(R.id.xTab)).getTabAt(0).select();
    }

    /**
     * Builds one styled data set from series pos. Each y value becomes a point whose x is the day
     * of the year of the first x label plus its offset. For example, if the first label falls on
     * day 64, y[0] is drawn at x=64 and y[1] at x=65. Labels after the first are not read, so the
     * points are treated as consecutive days.
     */
    private LineDataSet getLineDataSet(int pos) {
        InsBean.LineDataBean lineDataBean = mLineData.get(pos);
        List<Entry> entries = new ArrayList<>();
        List<String> x = lineDataBean.getX();
        List<Integer> y = lineDataBean.getY();
        int index = 0;
        // With no x labels the entry list stays empty, and an empty data set is still returned and
        // drawn.
        if (x.size() != 0) {
            mStartTime = Calendar.getInstance().get(Calendar.YEAR) + "-" + x.get(0);
            try {
                // If the date cannot be parsed, index stays 0 and the points start at x=0.
                index = TimeUtils.getDayOfYear(mStartTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Log.d(TAG, "getLineDataSet: "+index +"mStartTime :"+mStartTime);
            // The loop runs over y, not x, so the number of points follows y.size().
            for (int i = 0; i < y.size(); i++) {
                Entry entry = new Entry(i + index, y.get(i));
                entries.add(entry);
            }
        }
        // An empty label leaves the data set unnamed in the legend.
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
     * Configures the chart once. Dragging is allowed but zoom is off, the right axis is hidden,
     * and the left axis starts at 0 with about five labels (not forced). The x values are day
     * numbers, so the bottom axis uses DayAxisValueFormatter to label them.
     */
    private void initChart() {
        mChart = findViewById(R.id.chart1);

        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setBackgroundColor(getActivity().getResources().getColor(R.color.rl_bg));

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setValueFormatter(new DayAxisValueFormatter(mChart));

        MyNumMarkerView mv = new MyNumMarkerView(getContext(), R.layout.custom_marker_view);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis yl = mChart.getAxisLeft();
        yl.setLabelCount(5, false);
        yl.setAxisMinimum(0);
        // Animates the x direction over 750 ms.
        mChart.animateX(750);
    }

    /**
     * Math.random() is in [0, 1), so the result lies in [startsfrom, startsfrom + range).
     */
    protected float getRandom(float range, float startsfrom) {
        return (float) (Math.random() * range) + startsfrom;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_three;
    }

    /**
     * Parses monthDay with the pattern MM-dd and returns Calendar.DAY_OF_YEAR of the resulting
     * Date, counted from 1.
     */
    public int getDayOfYear(String monthDay) {
        Date timeFromString = TimeUtils.getTimeFromString(monthDay, "MM-dd");
        Calendar instance = Calendar.getInstance();
        instance.setTime(timeFromString);
        return instance.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * POSTING delivers the event on the poster's thread. Calling "login".equals avoids a
     * NullPointerException when the message text is null.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPostEventBus(SizeMessage message){
        if ("login".equals(message.getMessage())){
            loadData();
        }else if ("logout".equals(message.getMessage())){
        }

    }
}
