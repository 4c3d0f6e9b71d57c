/*
 * Static helpers that turn Unix-second strings into Joda DateTime values and format them.
 * isOverDate and beforNow both go through parse, so they accept the same input. timeStamp2Date
 * gives a formatted date, beforNow gives a relative "ago" label in Chinese, and secToTime, with
 * unitFormat, builds mm:ss or hh:mm:ss clock text.
 */
package com.dorrivex.weidasheng.util;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.Months;
import org.joda.time.Seconds;
import org.joda.time.Years;

public class MyDateUtil {
    //时间是否过期
    public static boolean isOverDate(String end) {
        DateTime dateTime = new DateTime();
        DateTime endTime = parse(end);
        Days days = Days.daysBetween(dateTime, endTime);
        // daysBetween counts whole days only. An end time 30 hours ago gives -1, so the result is
        // true, but an end time 10 hours ago gives 0, so the result is false.
        return days.getDays() < 0;
    }
    public static String timeStamp2Date(String seconds,String format) {
        // Only the exact string "0" is passed back unchanged. Any other value is read as seconds
        // and scaled to milliseconds, and text that is not a number throws NumberFormatException.
        if("0".equals(seconds)){
            return "0";
        }
        Long i=Long.parseLong(seconds)*1000;
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(i));
    }
    public static DateTime parse(String time) {
        // Integer.parseInt keeps the input within int range, so it throws for larger second
        // counts. Multiplying by 1000L does the arithmetic in long, so the millisecond value does
        // not overflow.
        long millis = Integer.parseInt(time)*1000L;
        return new DateTime(millis);
    }

    public static String beforNow(String lastTime) {
        Years years = Years.yearsBetween(parse(lastTime), new DateTime());
        Months months = Months.monthsBetween(parse(lastTime), new DateTime());
        Days days = Days.daysBetween(parse(lastTime), new DateTime());
        Hours hours = Hours.hoursBetween(parse(lastTime), new DateTime());
        Minutes minutes = Minutes.minutesBetween(parse(lastTime), new DateTime());
        Seconds seconds = Seconds.secondsBetween(parse(lastTime), new DateTime());
        // Units are checked from largest to smallest, and each count is truncated. For example, 90
        // minutes gives 0 days but 1 hour, so the result is "1小时前". A time in the future gives
        // negative counts.
        if (years.getYears() != 0) {
            return years.getYears() + "年前";
        }
        if (months.getMonths() != 0) {
            return months.getMonths() + "月前";
        }
        if (days.getDays() != 0) {
            return days.getDays() + "天前";
        }
        if (hours.getHours() != 0) {
            return hours.getHours() + "小时前";
        }
        if (minutes.getMinutes() != 0) {
            return minutes.getMinutes() + "分钟前";
        }
        if (seconds.getSeconds() != 0) {
            return seconds.getSeconds() + "秒前";
        }
        return "刚刚";
    }
    public static String secToTime(int currentSecond) {
        String currentTime;
        if (currentSecond <= 0) {
            currentTime = "00:00";
        } else {
            // 分钟
            int min = currentSecond / 60;
            if (min < 60) {
                // 秒
                int sec = currentSecond % 60;
                currentTime = unitFormat(min) + ":" + unitFormat(sec);
            } else {
                // 小时
                int hour = min / 60;
                // At 100 hours or more (360000 seconds and up), the result is capped at a fixed
                // maximum string.
                if (hour > 99) {
                    return "99:59:59";
                }
                min = min % 60;
                // The leftover seconds are taken after whole hours and minutes. For example, 3725
                // gives min 62, hour 1, min 2 and sec 5, which is "01:02:05".
                int sec = currentSecond - hour * 3600 - min * 60;
                currentTime = unitFormat(hour) + ":" + unitFormat(min) + ":" + unitFormat(sec);
            }
        }
        return currentTime;
    }
    public static String unitFormat(int i) {
        String retStr;
        // Only values from 0 to 9 get a leading zero. Negative numbers and numbers of 10 or more
        // are printed as they are.
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }
}
