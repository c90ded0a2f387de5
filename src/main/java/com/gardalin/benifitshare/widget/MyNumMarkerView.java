package com.gardalin.benifitshare.widget;

import android.content.Context;

import com.github.mikephil.charting.data.Entry;

/** The chart marker for count series: shows the highlighted whole number. */
public class MyNumMarkerView extends MyMarkerView {

    public MyNumMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    protected String text(Entry e) {
        return String.valueOf((int) e.getY());
    }
}
