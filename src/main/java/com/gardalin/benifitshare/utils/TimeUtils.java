package com.gardalin.benifitshare.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Date helpers for the statistics screens' ranges and chart offsets. */
public class TimeUtils {

    /** The default range start: the first day of the current month, "yyyy-MM-dd". */
    public static String getStartTime() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** The day of the year (1 = 1 January) of a "yyyy-MM-dd" date: the chart's x offset. */
    public static int getDayOfYear(String date) throws ParseException {
        Calendar c = Calendar.getInstance();
        c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        return c.get(Calendar.DAY_OF_YEAR);
    }

    /** Parses time with the pattern; null when it does not match. */
    public static Date getTimeFromString(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
