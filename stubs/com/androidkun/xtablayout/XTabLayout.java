/*
 * A row of text tabs in a horizontal scroll view; selecting one recolours the tabs, moves any
 * linked ViewPager and then calls the listener.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the XTabLayout tab bar API that this app calls, written from the app's calls: a row
 * of text tabs, one selected (in another colour), tap to select with callbacks, fixed or
 * scrollable width, optionally kept in step with a ViewPager.
 */
public class XTabLayout extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    /**
     * Text colours are fixed here and no selection indicator is drawn, unlike XTabLayout, whose
     * colours and indicator bar can be set.
     */
    private static final int COLOR_ON = Color.parseColor("#2F6BFF");
    private static final int COLOR_OFF = Color.parseColor("#888888");

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** One tab: its text view and position. */
    public class Tab {
        private final TextView mView;
        private int mPosition = -1;

        Tab() {
            mView = new TextView(getContext());
            mView.setGravity(Gravity.CENTER);
            mView.setTextSize(14);
            mView.setTextColor(COLOR_OFF);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            mView.setPadding(pad, 0, pad, 0);
            mView.setOnClickListener(v -> select());
        }

        public Tab setText(CharSequence text) {
            mView.setText(text);
            return this;
        }

        public int getPosition() {
            return mPosition;
        }

        public void select() {
            selectTab(this, true);
        }
    }

    private final LinearLayout mStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private Tab mSelected;
    private OnTabSelectedListener mListener;
    private int mMode = MODE_FIXED;
    private int mDisplayNum;
    private ViewPager mViewPager;

    /**
     * Tab attributes in layout XML, such as mode and colours, are not read here, while XTabLayout
     * applies them.
     */
    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mStrip = new LinearLayout(context);
        addView(mStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab();
    }

    /** Appends the tab; the first one added is selected without a callback. */
    public void addTab(Tab tab) {
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        mStrip.addView(tab.mView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        if (mSelected == null) {
            selectTab(tab, false);
        }
    }

    public Tab getTabAt(int index) {
        return mTabs.get(index);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public void setTabMode(int mode) {
        mMode = mode;
        requestLayout();
    }

    /** In scrollable mode, how many tabs share the visible width. */
    public void setxTabDisplayNum(int num) {
        mDisplayNum = num;
        requestLayout();
    }

    /** Makes one tab per page, titled by the adapter, and keeps tabs and pages in step. */
    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mStrip.removeAllViews();
        mTabs.clear();
        mSelected = null;
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(newTab().setText(adapter.getPageTitle(i)));
        }
        if (!mTabs.isEmpty()) {
            selectTab(mTabs.get(viewPager.getCurrentItem()), false);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mViewPager == viewPager && mTabs.get(position) != mSelected) {
                    selectTab(mTabs.get(position), true);
                }
            }
        });
    }

    private void selectTab(Tab tab, boolean notify) {
        Tab old = mSelected;
        if (old == tab) {
            if (notify && mListener != null) {
                mListener.onTabReselected(tab);
            }
            return;
        }
        mSelected = tab;
        for (Tab t : mTabs) {
            t.mView.setTextColor(t == tab ? COLOR_ON : COLOR_OFF);
        }
        if (mViewPager != null && mViewPager.getCurrentItem() != tab.mPosition) {
            mViewPager.setCurrentItem(tab.mPosition);
        }
        if (notify && mListener != null) {
            if (old != null) {
                mListener.onTabUnselected(old);
            }
            mListener.onTabSelected(tab);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        for (Tab t : mTabs) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) t.mView.getLayoutParams();
            boolean fixed = mMode == MODE_FIXED;
            lp.weight = fixed ? 1 : 0;
            lp.width = fixed ? 0 : mDisplayNum > 0 ? width / mDisplayNum : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
