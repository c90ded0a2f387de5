/*
 * Builds a daily profit-share list from the "startr" and "end" extras, both parsed with the
 * yyyy-MM-dd pattern, by walking back one day at a time from the end date. Each row passes the
 * incoming "type" and "channel" extras, plus its own date, to ShareDetailActivity.
 */
package com.gardalin.benifitshare.activity;

import android.content.Intent;

import com.gardalin.benifitshare.base.PlainActivity;
import com.gardalin.benifitshare.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DirShareActivity extends PlainActivity {
    /**
     * One pattern for both parsing the incoming extras and formatting each row's date, so the two
     * always agree.
     */
    private static final String FORMAT = "yyyy-MM-dd";

    @Override
    protected String title() {
        return "分润明细";
    }

    /** One row a day of the range, newest first; a row opens that day's ShareDetailActivity. */
    @Override
    protected void initView() {
        super.initView();
        Intent in = getIntent();
        Date start = TimeUtils.getTimeFromString(in.getStringExtra("startr"), FORMAT);
        Calendar day = Calendar.getInstance();
        day.setTime(TimeUtils.getTimeFromString(in.getStringExtra("end"), FORMAT));
        // Locale.US keeps the digits ASCII, so the row date stays in the same form as the parsed
        // extras on any device locale.
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.US);
        // Stops only once day is before start, so both ends are included: an end on the 3rd and a
        // start on the 1st give rows for the 3rd, 2nd and 1st; an end before the start gives no
        // rows.
        for (; !day.getTime().before(start); day.add(Calendar.DAY_OF_MONTH, -1)) {
            String date = format.format(day.getTime());
            addRow(date, new Intent(this, ShareDetailActivity.class).putExtra("type", in.getStringExtra("type"))
                    .putExtra("date", date).putExtra("channel", in.getStringExtra("channel")));
        }
    }
}
