package com.gardalin.benifitshare.widget;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** The divider drawn below each row of a list, in the drawable that setDrawable gives. */
public class MyDividerItemDecoration extends DividerItemDecoration {

    public MyDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
