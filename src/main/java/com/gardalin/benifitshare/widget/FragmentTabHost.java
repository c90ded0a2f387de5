package com.gardalin.benifitshare.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's tab host: each tab's fragment lives in the given container and is made once (or taken
 * back from the manager after the screen is recreated); a tab change hides the others and shows it.
 * The first added tab is shown.
 */
public class FragmentTabHost extends TabHost {
    private final List<Tab> mTabs = new ArrayList<>();
    private Context mContext;
    private FragmentManager mManager;
    private int mContainerId;

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        setup();
        mContext = context;
        mManager = manager;
        mContainerId = containerId;
        setOnTabChangedListener(this::show);
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        // the fragments live in the container; the tab content itself stays an empty view
        tabSpec.setContent(tag -> new View(mContext));
        Tab tab = new Tab(tabSpec.getTag(), clss, args);
        // a recreated screen: the manager has restored the tab's fragment; the one it showed stays current
        tab.fragment = mManager.findFragmentByTag(tab.tag);
        mTabs.add(tab);
        addTab(tabSpec);
        if (tab.fragment != null && !tab.fragment.isHidden()) {
            setCurrentTab(mTabs.size() - 1);
        }
    }

    private void show(String tag) {
        FragmentTransaction ft = mManager.beginTransaction();
        for (Tab tab : mTabs) {
            if (!tab.tag.equals(tag)) {
                if (tab.fragment != null) {
                    ft.hide(tab.fragment);
                }
            } else if (tab.fragment == null) {
                tab.fragment = mManager.getFragmentFactory().instantiate(mContext.getClassLoader(), tab.clss.getName());
                tab.fragment.setArguments(tab.args);
                ft.add(mContainerId, tab.fragment, tag);
            } else {
                ft.show(tab.fragment);
            }
        }
        ft.commit();
    }

    private static class Tab {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        Tab(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }
}
