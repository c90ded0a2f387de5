package com.gardalin.benifitshare.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Formats the server's amount strings for display. */
public class StringUtils {

    /** An amount with two decimals and its unit, e.g. "12.5", "元" gives "12.50元". */
    public static String formatAmount(String amount, String unit) {
        return formatAmount(amount) + unit;
    }

    /** An amount with two decimals, e.g. "12.5" gives "12.50". */
    public static String formatAmount(String amount) {
        return new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
