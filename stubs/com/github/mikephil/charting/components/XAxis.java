package com.github.mikephil.charting.components;

/** Stand-in for the chart library's x axis: keeps its position and label clipping setting. */
public class XAxis extends AxisBase {
    private XAxisPosition mPosition = XAxisPosition.TOP;
    private boolean mAvoidFirstLastClipping;

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }
}
