package com.gardalin.benifitshare.listen;

import android.view.View;

/** Lets a caller adjust a selection dialog's view once it is inflated. */
public interface CustomListener {
    void customLayout(View view, String layoutResId);
}
