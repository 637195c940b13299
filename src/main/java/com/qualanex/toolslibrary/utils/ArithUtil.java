package com.qualanex.toolslibrary.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal sums for money and distances, rounded half up.
 */
public class ArithUtil {
    /** a - b with scale decimals, e.g. sub("120.01", "120", 2) = "0.01". Empty counts as 0. */
    public static String sub(String a, String b, int scale) {
        return decimal(a).subtract(decimal(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** a / b rounded to scale decimals, e.g. div(12.345, 1, 2) = 12.35. */
    public static double div(double a, double b, int scale) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    private static BigDecimal decimal(String s) {
        return TextUtils.isEmpty(s) ? BigDecimal.ZERO : new BigDecimal(s.trim());
    }
}
