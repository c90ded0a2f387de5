/*
 * Collects the settings of an option dialog in package-visible fields that MyDialogView's
 * constructor reads directly. Each setter returns the builder so calls chain, and builder() makes
 * the dialog from whatever has been set.
 */
package com.gardalin.benifitshare.widget;

import android.content.Context;

import com.gardalin.benifitshare.bean.DictBean;
import com.gardalin.benifitshare.listen.ComListener;
import com.gardalin.benifitshare.listen.CustomListener;

import java.util.ArrayList;

/** Builds a {@link MyDialogView}: its layout, its listeners and the options it lists. */
public class MyDialogBuilder {
    final Context context;
    int layoutRes;
    CustomListener customListener;
    ComListener comListener;
    ArrayList<DictBean.ListBeanX.ListBean> data;

    public MyDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Both listeners must be non-null: MyDialogView calls the first while it is being built and
     * the second on each tapped option.
     */
    public MyDialogBuilder setLayoutRes(int layoutRes, CustomListener customListener, ComListener comListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        this.comListener = comListener;
        return this;
    }

    /**
     * The list must be set before builder(). The dialog iterates this same list and changes the
     * select flag of its entries.
     */
    public MyDialogBuilder setData(ArrayList<DictBean.ListBeanX.ListBean> data) {
        this.data = data;
        return this;
    }

    public MyDialogView builder() {
        return new MyDialogView(this);
    }
}
