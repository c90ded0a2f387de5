package com.github.mikephil.charting.components;

/** Stand-in for the chart library's y axis; the shared axis settings are all this app uses. */
public class YAxis extends AxisBase {
}
