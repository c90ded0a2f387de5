package com.github.mikephil.charting.components;

/** Stand-in for the chart library's chart part (axis, description): shown or not. */
public abstract class ComponentBase {
    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
