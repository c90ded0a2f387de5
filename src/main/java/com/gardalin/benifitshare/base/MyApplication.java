package com.gardalin.benifitshare.base;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {
    /** Read by MySubscriber, which has no screen context of its own. */
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }
}
