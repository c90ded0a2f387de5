package com.gardalin.benifitshare.activity;

import android.content.Intent;

import com.gardalin.benifitshare.base.PlainActivity;
import com.gardalin.benifitshare.doubledatepicker.TimeUtil;
import com.gardalin.benifitshare.utils.TimeUtils;

/**
 * A menu of two rows, direct and ally activations, each opening TerminalSubActivity with its type
 * and a date range.
 */
public class TerminalActivity extends PlainActivity {
    @Override
    protected String title() {
        return "终端";
    }

    @Override
    protected void initView() {
        super.initView();
        addRow("直推激活", activations("direct"));
        addRow("盟友激活", activations("aff"));
    }

    /** TerminalSubActivity for this type over the month so far, as ShareActivity's range starts. */
    private Intent activations(String type) {
        // The range uses the same "startr" and "end" keys that DirShareActivity reads; type is
        // "direct" or "aff", as passed by initView.
        return new Intent(this, TerminalSubActivity.class).putExtra("type", type)
                .putExtra("startr", TimeUtils.getStartTime()).putExtra("end", TimeUtil.getCurDate());
    }
}
