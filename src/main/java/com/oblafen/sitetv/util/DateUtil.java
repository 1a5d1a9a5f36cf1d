package com.oblafen.sitetv.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time strings for the clock in the title bar, in the default time zone.
 */
public class DateUtil {

    // 星期日 comes first, matching Calendar.SUNDAY = 1
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * 根据日期 "yyyy-MM-dd" 得到星期几, "日" to "六". An unreadable date gives "".
     */
    public static String dayForWeek(String date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY];
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Now as "HH:mm:ss" (24-hour clock).
     */
    public static String getHourTime() {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
    }
}
