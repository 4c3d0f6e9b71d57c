/*
 * Formats a millisecond or second count as minutes:seconds with two-digit seconds, e.g. 125000 ms
 * gives 2:05; minutes never roll into hours.
 */
package com.example.pinshilibrary.util;

public class TimeFormat {
    public static String format(long milliseconds) {
        int totalSeconds = 1000;
        int totalMinutes = totalSeconds * 60;
        long minute = milliseconds / totalMinutes;
        long second = milliseconds % totalMinutes / totalSeconds;

        return minute + ":" + (second < 10 ? ("0" + second) : ("" + second));
    }

    public static String formatSecond(int second) {
        return format(second * 1000);
    }
}
