package com.gardalin.benifitshare.doubledatepicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Today's date for the range pickers. */
public class TimeUtil {

    /** Today as "yyyy-MM-dd". */
    public static String getCurDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
