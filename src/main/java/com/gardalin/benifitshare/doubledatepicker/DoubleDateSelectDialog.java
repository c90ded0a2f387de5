/*
 * Shows two DatePickers in a dialog so the user can pick a range. Both pickers share the same
 * minimum, maximum and starting day, parsed from "yyyy-MM-dd" strings. The OK button formats each
 * picker's date, hands the pair to the listener, then dismisses the dialog.
 * setOnDateSelectFinished must run before OK is tapped, because the click handler calls the
 * listener directly.
 */
package com.gardalin.benifitshare.doubledatepicker;

import android.app.Dialog;
import android.content.Context;
import android.widget.DatePicker;

import com.gardalin.benifitshare.R;
import com.gardalin.benifitshare.utils.TimeUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date range: a start and an end picker bounded by the smallest and biggest dates, both
 * first on the default date. Confirming reports both as "yyyy-MM-dd".
 */
public class DoubleDateSelectDialog extends Dialog {
    private OnDateSelectFinished mOnDateSelectFinished;

    public DoubleDateSelectDialog(Context context, String smallest, String biggest, String defaultChoose) {
        super(context, R.style.transparentFrameWindowStyle);
        setContentView(R.layout.dialog_double_date);
        DatePicker start = findViewById(R.id.dp_start);
        DatePicker end = findViewById(R.id.dp_end);
        Calendar c = Calendar.getInstance();
        // getTimeFromString returns null when a string does not match "yyyy-MM-dd", and setTime or
        // getTime then throws, so all three strings must follow that pattern.
        c.setTime(TimeUtils.getTimeFromString(defaultChoose, "yyyy-MM-dd"));
        for (DatePicker picker : new DatePicker[]{start, end}) {
            picker.setMinDate(TimeUtils.getTimeFromString(smallest, "yyyy-MM-dd").getTime());
            picker.setMaxDate(TimeUtils.getTimeFromString(biggest, "yyyy-MM-dd").getTime());
            picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }
        findViewById(R.id.bt_ok).setOnClickListener(v -> {
            mOnDateSelectFinished.onSelectFinished(text(start), text(end));
            dismiss();
        });
    }

    private static String text(DatePicker p) {
        // getMonth is zero-based, hence the +1, so month index 2 prints as "03". Locale.US keeps
        // the digits ASCII.
        return String.format(Locale.US, "%04d-%02d-%02d", p.getYear(), p.getMonth() + 1, p.getDayOfMonth());
    }

    public void setOnDateSelectFinished(OnDateSelectFinished listener) {
        mOnDateSelectFinished = listener;
    }

    /** Told the chosen range. */
    public interface OnDateSelectFinished {
        void onSelectFinished(String startTime, String endTime);
    }
}
