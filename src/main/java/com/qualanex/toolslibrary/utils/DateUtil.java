package com.qualanex.toolslibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date texts to epoch milliseconds.
 */
public class DateUtil {
    /** Parses a local time such as "2024年01月02日 08:30" by the pattern; 0 if it does not parse. */
    public static long parseToMillis(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
