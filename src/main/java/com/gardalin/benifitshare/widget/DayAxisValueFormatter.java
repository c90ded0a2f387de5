package com.gardalin.benifitshare.widget;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Labels a chart's x axis: a day of the current year, as TimeUtils.getDayOfYear gives it, shown
 * as "MM-dd".
 */
public class DayAxisValueFormatter implements IAxisValueFormatter {

    public DayAxisValueFormatter(LineChart chart) {
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_YEAR, (int) value);
        return new SimpleDateFormat("MM-dd", Locale.US).format(c.getTime());
    }
}
