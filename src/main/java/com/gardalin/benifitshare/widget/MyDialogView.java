/*
 * Builds the whole dialog in its constructor from the builder's fields. It inflates the layout,
 * docks the window to the bottom at full width and lets the CustomListener adjust the inflated
 * view. It then appends one padded TextView per option to the layout's ll_options container, in
 * list order.
 */
package com.gardalin.benifitshare.widget;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardalin.benifitshare.R;
import com.gardalin.benifitshare.bean.DictBean;

/**
 * A bottom dialog listing options by their codeDesc, the selected one in the accent colour. A tap
 * makes that option the selected one and hands its code to the ComListener.
 */
public class MyDialogView extends Dialog {

    MyDialogView(MyDialogBuilder b) {
        super(b.context, R.style.transparentFrameWindowStyle);
        View view = View.inflate(b.context, b.layoutRes, null);
        setContentView(view);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The listener receives the layout resource id as its decimal string.
        b.customListener.customLayout(view, String.valueOf(b.layoutRes));
        LinearLayout options = view.findViewById(R.id.ll_options);
        // 14 dp in pixels, truncated: at density 2.0 this is 28 px on each side of every option.
        int pad = (int) (14 * b.context.getResources().getDisplayMetrics().density);
        for (DictBean.ListBeanX.ListBean item : b.data) {
            TextView tv = new TextView(b.context);
            tv.setText(item.getCodeDesc());
            tv.setPadding(pad, pad, pad, pad);
            // The colour is chosen once, from each option's select flag at the moment the dialog
            // is built.
            tv.setTextColor(b.context.getResources().getColor(item.isSelect() ? R.color.chart_color : R.color.text_main));
            tv.setOnClickListener(v -> {
                for (DictBean.ListBeanX.ListBean other : b.data) {
                    // Identity comparison, so exactly the tapped object ends up selected even if
                    // another entry holds equal data.
                    other.setSelect(other == item);
                }
                b.comListener.clickCom(item.getCode());
            });
            options.addView(tv);
        }
    }
}
