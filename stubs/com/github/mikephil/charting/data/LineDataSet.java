/*
 * Stores style values as given; MPAndroidChart converts line width and circle radius from dp to
 * pixels and clamps the width.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/** Stand-in for the chart library's line series: its entries, label and style settings. */
public class LineDataSet {
    private final List<Entry> mEntries;
    private final String mLabel;
    private float mLineWidth, mCircleRadius;
    private int mColor, mCircleHoleColor, mHighLightColor;
    private int[] mCircleColors;
    private boolean mDrawValues = true;

    public LineDataSet(List<Entry> entries, String label) {
        mEntries = entries;
        mLabel = label;
    }

    public int getEntryCount() {
        return mEntries.size();
    }

    public Entry getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setCircleColors(int... colors) {
        mCircleColors = colors;
    }

    public void setCircleHoleColor(int color) {
        mCircleHoleColor = color;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }
}
