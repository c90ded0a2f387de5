/*
 * The order in onCreate is fixed. The layout comes first so that views can be found, initInject
 * fills basePresenter, attachView links it to this screen, and only then do initView and initData
 * run, so a request started in initData can already reach the view. onDestroy undoes these steps:
 * it hides the loading dialog, detaches the presenter and unregisters from EventBus when
 * registered. Login state is a non-empty "token" value in SPUtils, and goLoginFrom clears it
 * before opening LoginActivity.
 */
package com.gardalin.benifitshare.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.gardalin.benifitshare.R;
import com.gardalin.benifitshare.activity.LoginActivity;
import com.gardalin.benifitshare.dagger.component.ActivityComponent;
import com.gardalin.benifitshare.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of every screen: sets the layout, lets the component inject the presenter, attaches the
 * view, then runs initView() and initData().
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends AppCompatActivity
        implements BaseView, View.OnClickListener {
    protected static final String TAG = "BaseMvpActivity";
    /**
     * Stays null unless initInject sets it; screens with an empty initInject keep it null, so
     * every use in this class is null-checked.
     */
    protected P basePresenter;
    /**
     * Created on the first showLoading and reused after that; it cannot be cancelled by the user,
     * so only hideLoading closes it.
     */
    private AlertDialog mLoading;

    protected abstract int getLayoutId(Bundle savedInstanceState);

    protected abstract void initInject();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initView so that subclasses' findViewById calls find their views.
        setContentView(getLayoutId(savedInstanceState));
        initInject();
        // Skipped for screens without a presenter, which would otherwise fail here.
        if (basePresenter != null) {
            basePresenter.attachView(this);
        }
        initView();
        initData();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected ActivityComponent getActivityComponent() {
        // Each call builds a new ActivityComponent; the screens shown call it once, from
        // initInject.
        return new ActivityComponent();
    }

    protected void setOnClick(int... ids) {
        for (int id : ids) {
            // An id that is not in the current layout makes findViewById return null and this line
            // throw, so every id passed must exist in the layout.
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
    }

    public boolean isLogin() {
        return isLogin(this);
    }

    static boolean isLogin(Context context) {
        // Static so that code holding only a Context can check login; a missing key reads as ""
        // and so as logged out.
        return !TextUtils.isEmpty((String) SPUtils.get(context, "token", ""));
    }

    protected boolean isUseFullScreenMode() {
        // True only when the window has FLAG_FULLSCREEN set.
        return (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /** A transparent status bar that the content draws under. */
    protected void transparencyBar(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /** Dark status-bar icons on a light background when dark is true. */
    protected void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lays the content under the status bar. Because the
        // whole flag set is replaced, calling with false also clears an earlier light-status-bar
        // flag.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags);
    }

    /** No status-bar band: the content goes under a transparent bar with dark icons. */
    protected void noState() {
        // The first child of the content frame is the inflated layout; turning off
        // fitsSystemWindows lets it extend under the bar, which is skipped for full-screen
        // windows.
        View child = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (child != null && !isUseFullScreenMode()) {
            child.setFitsSystemWindows(false);
        }
        transparencyBar(this);
        setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    public void showLoading() {
        if (mLoading == null) {
            mLoading = new AlertDialog.Builder(this, R.style.loading_dialog_style)
                    .setView(R.layout.dialog_loading).setCancelable(false).create();
        }
        // isFinishing keeps the dialog from opening on an activity that is going away, and
        // isShowing makes repeated calls do nothing.
        if (!isFinishing() && !mLoading.isShowing()) {
            mLoading.show();
        }
    }

    @Override
    public void showWxLoading() {
        // Uses the same dialog as showLoading, so hideLoading closes either one.
        showLoading();
    }

    @Override
    public void hideLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @Override
    public void showTipMsg(String msg) {
        // Uses the application context so the toast stays up after this activity finishes, as it
        // does in screens that toast and then call finish() at once.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void goLogin(Context context) {
        goLoginFrom(context);
    }

    /** The stored token is cleared and LoginActivity opens. */
    static void goLoginFrom(Context context) {
        // The token goes first, so isLogin is already false when LoginActivity opens; NEW_TASK
        // lets a context that is not an activity start it.
        SPUtils.remove(context, "token");
        context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes, so the dialog does not outlive its activity.
        hideLoading();
        if (basePresenter != null) {
            basePresenter.detachView();
        }
        // The check avoids unregistering a screen that never registered with EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
