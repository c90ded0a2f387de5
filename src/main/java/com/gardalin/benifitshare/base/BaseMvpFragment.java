/*
 * Ties each new fragment view to a presenter in a fixed order: inflate, inject, attach, init.
 * onDestroyView undoes the attach and any EventBus registration. Loading and tip calls reach the
 * hosting activity only when it is a BaseView; otherwise they do nothing.
 */
package com.gardalin.benifitshare.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gardalin.benifitshare.dagger.component.FragmentComponent;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the tab fragments: inflates layoutRes(), lets the component inject the presenter,
 * attaches the view, then runs init(). Loading and tips go through the hosting screen.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment
        implements BaseView, View.OnClickListener {
    /**
     * Must be set by initInject(); onViewCreated calls attachView on it right after, so a subclass
     * that leaves it null throws there.
     */
    protected P basePresenter;
    private View mRootView;

    protected abstract int layoutRes();

    protected abstract void initInject();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The root is kept so findViewById and setOnClick can search this layout; before this runs
        // it is null.
        mRootView = inflater.inflate(layoutRes(), container, false);
        return mRootView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection comes first so attachView has a presenter, and attach comes before init() so
        // calls started in init() already see this view.
        initInject();
        basePresenter.attachView(this);
        init();
    }

    protected void init() {
    }

    protected FragmentComponent getFragmentComponent() {
        // A new component on every call; nothing is shared between calls or fragments.
        return new FragmentComponent();
    }

    protected <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }

    protected void setOnClick(int... ids) {
        for (int id : ids) {
            // Every id must be in this layout; a missing one gives null and throws here.
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
    }

    public boolean isLogin() {
        return BaseMvpActivity.isLogin(requireContext());
    }

    private BaseView host() {
        // Looked up on each call: null when the fragment is detached or the activity is not a
        // BaseView.
        return getActivity() instanceof BaseView ? (BaseView) getActivity() : null;
    }

    @Override
    public void showLoading() {
        if (host() != null) {
            host().showLoading();
        }
    }

    @Override
    public void showWxLoading() {
        // No separate loading style here; it is the plain loading passed to the host.
        showLoading();
    }

    @Override
    public void hideLoading() {
        if (host() != null) {
            host().hideLoading();
        }
    }

    @Override
    public void showTipMsg(String msg) {
        if (host() != null) {
            host().showTipMsg(msg);
        }
    }

    @Override
    public void goLogin(Context context) {
        BaseMvpActivity.goLoginFrom(context);
    }

    /** init() registers the tab fragments on EventBus, so a new view registers them again. */
    @Override
    public void onDestroyView() {
        // Clears the presenter's running calls and its view before the view hierarchy goes away.
        basePresenter.detachView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
