package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Alibaba real-person verification SDK (RPSDK) API that this app calls, written
 * from the app's calls. No verification service exists here: a verification reports AUDIT_NOT
 * ("not passed") on the main thread, unless a test has set the result with {@link #setResult}.
 */
public final class RPSDK {

    public enum AUDIT { AUDIT_PASS, AUDIT_FAIL, AUDIT_NOT, AUDIT_EXCEPTION }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String s);
    }

    private static volatile AUDIT sNextResult = AUDIT.AUDIT_NOT;

    private RPSDK() {
    }

    /** Only tests call this (nothing in the app does): the result of the next verification only. */
    public static void setResult(AUDIT audit) {
        sNextResult = audit;
    }

    public static void start(String token, Context context, final RPCompletedListener listener) {
        final AUDIT audit = sNextResult;
        sNextResult = AUDIT.AUDIT_NOT;
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuditResult(audit, audit.name()));
    }
}
