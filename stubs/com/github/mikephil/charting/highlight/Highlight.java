package com.github.mikephil.charting.highlight;

/** Stand-in for the chart library's highlight, handed to a marker; this app reads nothing from it. */
public class Highlight {
}
