package com.gardalin.benifitshare.tools;

import java.math.BigDecimal;

/**
 * Decimal arithmetic on doubles, free of binary rounding errors.
 */
public class Arith {

    /** The exact decimal product of v1 and v2, as their printed forms read. */
    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
