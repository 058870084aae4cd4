/*
 * Each method builds a new SimpleDateFormat per call, so no formatter is shared between threads.
 * Parsing is strict (setLenient(false)) and reads only as many leading characters as the pattern
 * is long. That lets a full timestamp string also parse as a bare date.
 */
package com.torrilin.torrilin.util.date;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具：日期与 "yyyy-MM-dd"、"yyyy-MM-dd HH:mm"、"yyyy-MM-dd HH:mm:ss" 字符串之间的转换和比较。
 * 解析失败时返回 null（字符串转字符串的方法原样返回）。
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {

    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_DATE_HHMM = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * 按给定格式输出
     */
    public static String formatDateTime(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * 毫秒时间按给定格式输出
     */
    public static String formatDate(long time, String format) {
        return new SimpleDateFormat(format).format(new Date(time));
    }

    /**
     * 依次按 "yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd HH:mm"、"yyyy-MM-dd" 解析
     */
    public static Date parseDate(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String s = str.trim();
        // Longest pattern first. A 16-character string skips the 19-character pattern. A string
        // whose time part is invalid still falls through to the 10-character date at midnight.
        String[] formats = {FORMAT_DATE_TIME, FORMAT_DATE_HHMM, FORMAT_DATE};
        for (String format : formats) {
            if (s.length() < format.length()) {
                continue;
            }
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                sdf.setLenient(false);
                return sdf.parse(s.substring(0, format.length()));
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * "yyyy-MM-dd..." -> 当天 0 点
     */
    public static Date strToDate(String str) {
        return parse(str, FORMAT_DATE);
    }

    public static Date StrToDate(String str) {
        return strToDate(str);
    }

    /**
     * "yyyy-MM-dd HH:mm..." -> 日期，只有日期部分时为当天 0 点
     */
    public static Date strToDateHHMM(String str) {
        Date date = parse(str, FORMAT_DATE_HHMM);
        // A date-only string fails the 16-character pattern and comes back through strToDate at
        // midnight.
        return date != null ? date : strToDate(str);
    }

    /**
     * 日期时间字符串只保留日期部分 "yyyy-MM-dd"
     */
    public static String strFormatStr(String str) {
        Date date = strToDate(str);
        // Unparseable input, including null, is returned unchanged.
        return date == null ? str : formatDateTime(date, FORMAT_DATE);
    }

    /**
     * 当前日期 "yyyy-MM-dd"
     */
    public static String getCurrentTime() {
        return formatDateTime(new Date(), FORMAT_DATE);
    }

    /**
     * 本月第一天 "yyyy-MM-dd"
     */
    public static String getCurrentMonthStart() {
        Calendar calendar = Calendar.getInstance();
        // Only the day changes. The time of day is kept but not printed.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return formatDateTime(calendar.getTime(), FORMAT_DATE);
    }

    /**
     * 本月最后一天 "yyyy-MM-dd"
     */
    public static String getCurrentMonthEnd() {
        Calendar calendar = Calendar.getInstance();
        // getActualMaximum gives the length of the current month, 28 to 31.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return formatDateTime(calendar.getTime(), FORMAT_DATE);
    }

    /**
     * 日期加上若干小时
     */
    public static Date addDateTime(Date date, int hours) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries into the date: adding 30 hours moves one day and 6 hours forward,
        // and negative hours move back.
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        return calendar.getTime();
    }

    /**
     * 两个日期相差的天数（按日历日，end 在 start 之后为正）
     */
    public static int getGapCount(Date startDate, Date endDate) {
        if (startDate == null || endDate == null) {
            return 0;
        }
        // Both dates are cut to midnight, so 23:00 one day and 01:00 the next are 1 apart.
        long start = dayStart(startDate).getTimeInMillis();
        long end = dayStart(endDate).getTimeInMillis();
        // Rounding covers days of 23 or 25 hours around a clock change, where 23/24 rounds to 1.
        return (int) Math.round((end - start) / (double) DAY_MILLIS);
    }

    /**
     * 两个日期字符串是否同一天
     */
    public static boolean isSameDay(String date1, String date2) {
        Date d1 = strToDate(date1);
        Date d2 = strToDate(date2);
        // Both strings are cut to their date part, so different times on one day match. An
        // unparseable side gives false.
        return d1 != null && d2 != null && d1.getTime() == d2.getTime();
    }

    /**
     * 按 format 比较两个日期字符串：date1 早于 date2 返回 -1，相同 0，晚于 1
     */
    public static int dateCompare(String date1, String date2, String format) {
        Date d1 = parse(date1, format);
        Date d2 = parse(date2, format);
        if (d1 == null || d2 == null) {
            // When either side fails to parse, an empty date1 gives 0 against an empty date2 and
            // -1 otherwise. A non-empty date1 gives 1 against an empty date2. Two non-empty
            // strings use String.compareTo, whose result can be any negative or positive number.
            return TextUtils.isEmpty(date1) ? (TextUtils.isEmpty(date2) ? 0 : -1) : (TextUtils.isEmpty(date2) ? 1 : date1.compareTo(date2));
        }
        return d1.compareTo(d2);
    }

    /**
     * 按 format 精度比较日期与当前时间：早于当前返回 -1，相同 0，晚于 1
     */
    public static int compareCurrentDate(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Formatting both dates through the same pattern drops finer fields, so with FORMAT_DATE
        // any time today compares as 0.
        return dateCompare(sdf.format(date), sdf.format(new Date()), format);
    }

    private static Date parse(String str, String format) {
        if (TextUtils.isEmpty(str) || str.trim().length() < format.length()) {
            return null;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            sdf.setLenient(false);
            return sdf.parse(str.trim().substring(0, format.length()));
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Returns a Calendar in the default time zone set to 00:00:00.000 of the given date.
     */
    private static Calendar dayStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
