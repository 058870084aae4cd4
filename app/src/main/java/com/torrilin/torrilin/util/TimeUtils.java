/*
 * Formats times for display in the fixed GMT+8 zone, except getCurrentTime, which uses the device
 * default. Most inputs are Unix seconds passed as strings or ints, and the string forms get "000"
 * appended to become milliseconds before a Date is built. Several static methods share one
 * Calendar, and each resets its zone and instant before reading a field. The instance fields back
 * stringForTime and exist only on objects made through the constructor. formatNewsTime turns a
 * post time into a relative label by comparing it with midnight of the server's current day.
 */
package com.torrilin.torrilin.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * Buffer that mFormatter appends into, reused by every stringForTime call on this instance.
     */
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;
    /**
     * Calendar shared by converToDateStr, getMonthBySeconds, getYMD and getDay. Each call
     * overwrites its time zone and instant before reading.
     */
    private static Calendar mCalendar = Calendar.getInstance();
    /**
     * Value stored by setTimeStamp and returned by getTimeStamp. Nothing else in this class reads
     * it.
     */
    private static long timeStamp;

    public TimeUtils() {
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
    }

    /**
     * 返回当前的系统时间
     */
    public static String getNowString(String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        return dateFormat.format(new Date());
    }

    /**
     * @param time   时间戳
     * @param format 格式化字符串
     * @return 转换后的时间
     */
    public static String formatTime(String time, String format) {
        // Appending "000" turns seconds into milliseconds, so "1600000000" becomes 1600000000000.
        // If parsing or formatting fails, the input string is returned unchanged.
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append(time);
            buffer.append("000");
            long timeLong = Long.valueOf(buffer.toString());
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            time = sdf.format(new Date(timeLong));
        } catch (Exception e) {
        }
        return time;
    }

    /**
     * @param date      {@link Date}
     * @param formatStr 格式化字符串
     * @return 格式化后的时间
     */
    public static String formatDate(Date date, String formatStr) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatStr);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return dateFormat.format(date);
    }

    /**
     * @param second    秒数
     * @param formatStr 格式化字符串
     * @return 格式化后的时间
     */
    public static String converToDateStr(int second, String formatStr) {
        mCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Multiplying by 1000L makes the product a long, so second values above about 2.1 million
        // do not overflow int.
        mCalendar.setTimeInMillis(second * 1000L);
        return formatDate(mCalendar.getTime(), formatStr);
    }

    /**
     * 得到月份
     *
     * @param second
     * @return
     */
    public static int getMonthBySeconds(int second) {
        mCalendar.setTimeInMillis(second * 1000L);
        mCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Calendar.MONTH is zero-based, so 1 is added to return a month from 1 to 12.
        return mCalendar.get(Calendar.MONTH) + 1;
    }


    /**
     * @param mills 毫秒数
     */
    public static int[] getYMD(long mills) {
        mCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        mCalendar.setTimeInMillis(mills);
        // Unlike getMonthBySeconds, the month here stays zero-based, so January is 0.
        return new int[]{mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * 得到天
     *
     * @param second
     * @return
     */
    public static int getDay(int second) {
        mCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        mCalendar.setTimeInMillis(second * 1000L);
        return mCalendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * @param addTime      时间1
     * @param serverTime   时间2
     * @param isShowToday  0:今天/昨天只显示文字，更早的显示"MM-dd"；
     *                     1:今天/昨天后加"HH:mm"，更早的显示"yyyy-MM-dd HH:mm"；
     *                     2:今天/昨天后加"HH:mm"，更早的显示"yyyy-MM-dd"；
     *                     3:今天只显示"HH:mm"，昨天只显示文字，更早的显示"yyyy-MM-dd"；
     * @return 处理后的时间
     */
    public static String formatNewsTime(String addTime, String serverTime, int isShowToday) {
        String yesterdayTime = "";

        // Empty or "0" inputs return an empty string, so a missing time shows nothing.
        if (!TextUtils.isEmpty(addTime) && !TextUtils.isEmpty(serverTime) && !"0".equals(addTime) && !"0".equals(serverTime)) {

            StringBuffer buffer = new StringBuffer();
            buffer.append(addTime);
            buffer.append("000");
            long timeLong = Long.valueOf(buffer.toString());

            StringBuffer serverBuffer = new StringBuffer();
            serverBuffer.append(serverTime);
            serverBuffer.append("000");
            long serverLong = Long.valueOf(serverBuffer.toString());


            Date date = new Date(timeLong);
            Date serverDate = new Date(serverLong);
            Calendar current = Calendar.getInstance();
            current.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            Calendar serverCale = Calendar.getInstance();
            serverCale.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            serverCale.setTime(serverDate);

            // today is midnight of the server time's day in GMT+8. Any add time after it counts as
            // today, including one later than the server time.
            Calendar today = Calendar.getInstance();    //今天
            today.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            today.set(Calendar.YEAR,serverCale.get(Calendar.YEAR));
            today.set(Calendar.MONTH,serverCale.get(Calendar.MONTH));
            today.set(Calendar.DAY_OF_MONTH,serverCale.get(Calendar.DAY_OF_MONTH));

            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);

            Calendar yesterday = Calendar.getInstance();    //昨天
            yesterday.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            yesterday.set(Calendar.YEAR,serverCale.get(Calendar.YEAR));
            yesterday.set(Calendar.MONTH,serverCale.get(Calendar.MONTH));
            // Subtracting one from the day relies on Calendar's lenient field handling, so day 1
            // rolls back to the last day of the previous month.
            yesterday.set(Calendar.DAY_OF_MONTH,serverCale.get(Calendar.DAY_OF_MONTH)-1);

            yesterday.set(Calendar.HOUR_OF_DAY, 0);
            yesterday.set(Calendar.MINUTE, 0);
            yesterday.set(Calendar.SECOND, 0);

            current.setTime(date);

            // Hour and minute of the add time, used by the today and yesterday labels in modes 1,
            // 2 and 3.
            String tempTime = TimeUtils.formatTime(addTime, "HH:mm");

            if (current.after(today)) {
                yesterdayTime = "今天";

                // In modes 1 and 2 the label and the time are joined with no separator, as in
                // "今天14:05". Mode 3 shows only "14:05", and any mode outside 0 to 3 keeps the bare
                // label.
                switch (isShowToday) {
                    case 0:
                        break;
                    case 1:
                    case 2:
                        if (!TextUtils.isEmpty(tempTime))
                            yesterdayTime = yesterdayTime.concat(tempTime);
                        break;
                    case 3:
                        yesterdayTime = tempTime;
                        break;
                }

            } else if (current.before(today) && current.after(yesterday)) {
                yesterdayTime = "昨天";

                // Mode 3 leaves yesterday as the plain label, unlike today.
                switch (isShowToday) {
                    case 0:
                        break;
                    case 1:
                    case 2:
                        if (!TextUtils.isEmpty(tempTime))
                            yesterdayTime = yesterdayTime.concat(tempTime);
                        break;
                    case 3:
                        break;
                }

            } else {
                // Older times default to "MM-dd", which also covers any mode outside 0 to 3. The
                // yyyy forms add the year for modes 1 to 3.
                String dateFormat = "MM-dd";

                switch (isShowToday) {
                    case 0:
                        dateFormat = "MM-dd";
                        break;
                    case 1:
                        dateFormat = "yyyy-MM-dd HH:mm";
                        break;
                    case 2:
                    case 3:
                        dateFormat = "yyyy-MM-dd";
                        break;
                }
                yesterdayTime = TimeUtils.formatTime(addTime, dateFormat);
            }
        }
        return yesterdayTime;
    }

    /**
     * @param addTime    创建时间
     * @param serverTime 服务器返回的时间长，实际上是当前时间
     * @return 处理后的时间
     */
    public static String formatNewsTime(String addTime, String serverTime) {
        return formatNewsTime(addTime, serverTime, 0);
    }


    /**
     * 处理时间
     *
     * @param timeMs 毫秒数
     * @return
     */
    public String stringForTime(int timeMs) {
        // Splits milliseconds into parts, so 3725000 becomes 1 hour 2 minutes 5 seconds and prints
        // "01:02:05". The hour field is left out when it is zero, so 65000 prints "01:05".
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // Clearing is required because the Formatter appends to the builder. Without it, each
        // result would contain every earlier one.
        mFormatBuilder.setLength(0);
        return hours > 0 ?
                mFormatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString() :
                mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }


    public static String getCurrentTime(String currentTime) {
        // No time zone is set here, so the device's default zone applies. A non-numeric input
        // throws NumberFormatException instead of being returned as it is.
        long time = Long.parseLong(currentTime + "000");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String sd = sdf.format(new Date(time));

        return sd;
    }

    /**
     * 毫秒数格式化为"时:分:秒"或"分:秒"
     *
     * @param millisecond
     * @return
     */
    public static String formatSecondTime(int millisecond) {
        String s = "";
        // Zero returns "00:00" directly. Values under 1000 also reach "00:00" through the division
        // below.
        if (millisecond == 0) {
            s = "00:00";
        } else {
            millisecond = millisecond / 1000;

            int h, m, sec;
            h = (millisecond / 3600);
            m = ((millisecond / 60) % 60);
            sec = (millisecond % 60);

            // Same layout as stringForTime, with manual zero padding: each part below 10 gets a
            // leading 0, and hours above 99 print all their digits.
            s = (h > 0 ? (((h > 9 ? h + "" : "0" + h) + ":") + ((m > 9 ? m + "" : "0" + m) + ":") + (sec > 9 ? sec + "" : "0" + sec)) : (((m > 9 ? m + "" : "0" + m) + ":") + ((sec > 9 ? sec + "" : "0" + sec))));

        }

        return s;
    }

    public static long getTimeStamp() {
        return timeStamp;
    }

    public static void setTimeStamp(long timeStamp) {
        TimeUtils.timeStamp = timeStamp;
    }
}
