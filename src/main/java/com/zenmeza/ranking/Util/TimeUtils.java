/*
 * Parses and formats "yyyy-MM-dd HH:mm:ss" strings and RSS dates, and turns a past date into a
 * Chinese relative-age text. It also builds 17-digit time-based IDs. Each call makes its own
 * SimpleDateFormat, so no formatter is shared between calls.
 */
package com.zenmeza.ranking.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 时间工具
 */
public class TimeUtils {

    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * "yyyy-MM-dd HH:mm:ss"; the ISO form "yyyy-MM-ddTHH:mm:ss" (zone already stripped) is read
     * the same way.
     */
    public static Date stringToDate(String time) throws ParseException {
        // Every 'T' becomes a space so an ISO date with a T separator fits the space-separated
        // pattern; a null time throws from trim.
        return new SimpleDateFormat(FORMAT).parse(time.trim().replace('T', ' '));
    }

    /**
     * RSS pubDate (RFC 822), e.g. "Fri, 05 Jun 2020 12:19:40 +0800" or "... GMT".
     */
    public static Date rssDateToDate(String pubDate) throws ParseException {
        // The English locale keeps day and month names such as Fri and Jun parseable whatever the
        // device language is.
        return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH).parse(pubDate.trim());
    }

    /**
     * 相对时间文字，如“刚刚”“5分钟前”“3小时前”“2天前”
     */
    public static String getTimeFormatText(Date date) {
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        // A month counts as 30 days and a year as 12 of those, 360 days, so a date 400 days back
        // reads "1年前".
        long month = 30 * day;
        long year = 12 * month;
        // A date in the future gives a negative diff, which falls into the first branch.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < minute) {
            return "刚刚";
        }
        if (diff < hour) {
            return diff / minute + "分钟前";
        }
        if (diff < day) {
            // Integer division floors the value: 90 minutes gives 1 hour.
            return diff / hour + "小时前";
        }
        if (diff < month) {
            return diff / day + "天前";
        }
        if (diff < year) {
            return diff / month + "个月前";
        }
        return diff / year + "年前";
    }

    public static String getCurrentTimeByDate(Date date) {
        return new SimpleDateFormat(FORMAT).format(date);
    }

    public static String getCurrentTime() {
        return getCurrentTimeByDate(new Date());
    }

    /**
     * 时间ID：yyyyMMddHHmmss + 3位随机数
     */
    public static String createID() {
        // 100 plus a value from 0 to 899 always has three digits, so the ID is always 14 + 3 = 17
        // characters. IDs made within the same second differ only in this suffix.
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (100 + new Random().nextInt(900));
    }
}
