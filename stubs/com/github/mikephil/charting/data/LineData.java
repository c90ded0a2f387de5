package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

/** Stand-in for the chart library's line data: the data sets one chart shows. */
public class LineData {
    private final List<LineDataSet> mDataSets;

    public LineData(LineDataSet... dataSets) {
        mDataSets = Arrays.asList(dataSets);
    }

    public LineDataSet getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }
}
