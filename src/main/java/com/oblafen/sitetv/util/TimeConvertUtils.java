package com.oblafen.sitetv.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Converts time strings from the protocol into epoch milliseconds.
 */
public class TimeConvertUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss" in the default time zone to milliseconds since 1970-01-01 UTC.
     * Out-of-range fields such as month 13 are rejected.
     */
    public static long stringToLong(String time) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setLenient(false);
        return format.parse(time).getTime();
    }
}
