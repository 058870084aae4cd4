/*
 * Turns a timestamp into a short label relative to the current time in GMT+8. format sets Joda's
 * default zone and builds the current and message DateTime objects. formatDate then picks a
 * pattern by comparing their calendar year and day of year.
 */
package com.torrilin.torrilin.util.date;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * @描述: 时间格式
 * #################################################
 */
public class DateFormatUtil {

    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";

    /**
     * 时间
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatTime(long time) {
        // The long is read as epoch milliseconds by Date.
        return format(new Date(time));
    }

    /**
     * 格式化输出
     *
     * @param date 日期
     * @return 时间格式字符串
     */
    @SuppressLint("SimpleDateFormat")
    public static String format(Date date) {
        TimeZone timeZone = TimeZone.getTimeZone("GMT+8");
        // Sets Joda's process-wide default zone, so both DateTime objects below, and any later
        // DateTime built with the default zone, use GMT+8.
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(timeZone));
        DateTime nowDate = DateTime.now();
        DateTime msgDate = new DateTime(date);
        return formatDate(msgDate, nowDate);
    }

    /**
     * 逻辑判断
     *
     * @param messageDate 要格式化的时间
     * @param nowDate     现在时间
     * @return 时间格式字符串
     */
    @SuppressLint("SimpleDateFormat")
    private static String formatDate(DateTime messageDate, DateTime nowDate) {
        // Calendar day-of-year and year differences are compared, not elapsed time: now on day 45
        // and a message on day 44 of the same year give days=1 and years=0, so the yesterday
        // pattern is chosen.
        int days = nowDate.getDayOfYear() - messageDate.getDayOfYear();
        int years = nowDate.getYear() - messageDate.getYear();
        String format = "";
        // 今天
        if (years < 1 && days < 1) {
            SimpleDateFormat dateformat = new SimpleDateFormat("HH:mm");
            // Formats in the message's own zone, the GMT+8 default set in format, rather than the
            // device zone.
            dateformat.setTimeZone(messageDate.getZone().toTimeZone());
            format = dateformat.format(messageDate.toDate());
            // 昨日
        } else if (years < 1 && days < 2) {
            SimpleDateFormat dateformat = new SimpleDateFormat("昨天 HH:mm");
            dateformat.setTimeZone(messageDate.getZone().toTimeZone());
            format = dateformat.format(messageDate.toDate());
            // 本年
        } else if (years < 1) {
            SimpleDateFormat dateformat = new SimpleDateFormat("MM-dd HH:mm");
            dateformat.setTimeZone(messageDate.getZone().toTimeZone());
            format = dateformat.format(messageDate.toDate());
            // その他
        } else {
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            dateformat.setTimeZone(messageDate.getZone().toTimeZone());
            format = dateformat.format(messageDate.toDate());
        }
        return format;
    }
}
