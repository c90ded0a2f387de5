/*
 * Adds nothing to SwipeRefreshLayout; the XML attributes pass straight through, so it behaves as
 * the library layout.
 */
package com.gardalin.benifitshare.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The pull-to-refresh layout of the Home tab. */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
