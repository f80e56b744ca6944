package me.brarodex.youtochat.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server and the pickers write them: "yyyy-MM-dd" (month and day may be unpadded,
 * e.g. "2024-3-5") and "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtil {
    private static final String DAY = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static Date parse(String str, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(str);
    }

    /**
     * {start, end} as "yyyy-MM-dd": 0 today, 1 this week (from Monday), 2 this month; the end is
     * today.
     */
    public static String[] getDateRange(int type) {
        Calendar calendar = Calendar.getInstance();
        String end = format(calendar.getTime(), DAY);
        if (type == 1) {
            // Sunday counts as the last day of the week
            int daysSinceMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            calendar.add(Calendar.DAY_OF_MONTH, -daysSinceMonday);
        } else if (type == 2) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        return new String[]{format(calendar.getTime(), DAY), end};
    }

    /**
     * The date days after date, as "yyyy-MM-dd"; a date that cannot be read is returned as it is.
     */
    public static String addDaysToDate(String date, int days) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parse(date, DAY));
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return format(calendar.getTime(), DAY);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * True when date a is after date b; false when either cannot be read.
     */
    public static boolean compareDates(String a, String b) {
        try {
            return parse(a, DAY).after(parse(b, DAY));
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * A server time such as "2024-03-05T10:20:30+08:00" as "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatSystemDateTime(String time) {
        String result = time.replace("T", " ");
        return result.length() > 19 ? result.substring(0, 19) : result;
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * A chat time "yyyy-MM-dd HH:mm:ss" shown as "HH:mm" today, "MM-dd HH:mm" this year and
     * "yyyy-MM-dd HH:mm" before; a time that cannot be read is returned as it is.
     */
    public static String formatDateTime(String time) {
        try {
            Date date = parse(time, DATE_TIME);
            Calendar now = Calendar.getInstance();
            Calendar then = Calendar.getInstance();
            then.setTime(date);
            if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
                return format(date, "yyyy-MM-dd HH:mm");
            }
            if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
                return format(date, "MM-dd HH:mm");
            }
            return format(date, "HH:mm");
        } catch (Exception e) {
            return time;
        }
    }

    /**
     * True when the message time stamp (Unix seconds) is less than two minutes ago.
     */
    public static boolean isWithinTwoMinutes(long timeStamp) {
        return System.currentTimeMillis() - timeStamp * 1000 < 2 * 60 * 1000;
    }
}
