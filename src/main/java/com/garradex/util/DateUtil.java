/*
 * Formats the bounds of the current week and month, and today's date, as yyyy-MM-dd strings from
 * the device clock, and parses such strings back. All methods share one static formatter.
 */
package com.garradex.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    static int offset = 0;

    public static String getWeekStart() {

        Calendar cal = Calendar.getInstance();
        // Stepping back one day before jumping to Monday makes a Sunday count with the week that
        // began six days earlier. With a Sunday-first week, Sunday steps to Saturday, whose week's
        // Monday is six days back. Monday steps to Sunday, whose week's Monday is that same
        // Monday.
        cal.add(Calendar.DAY_OF_MONTH, -1);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return dateFormat.format(cal.getTime());
    }

    public static Date parseDate(String dateString) {

        Date date = null;
        try {
            // On text that does not match the pattern, the stack trace is printed and null is
            // returned.
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getWeekEnd() {

        Calendar cal = Calendar.getInstance();
        // Parsing the week start back from text drops the time of day; adding six days then lands
        // on that week's Sunday.
        cal.setTime(DateUtil.parseDate(getWeekStart()));
        cal.add(Calendar.DAY_OF_MONTH, 6);
        return dateFormat.format(cal.getTime());
    }

    public static String getMonthStart() {

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 0);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return dateFormat.format(cal.getTime());
    }

    public static String getMonthEnd() {
        Calendar cal = Calendar.getInstance();
        // getActualMaximum gives 28, 29, 30 or 31 for the current month, so February in a leap
        // year ends on the 29th.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return dateFormat.format(cal.getTime());
    }

    public static String getToday() {
        Calendar cal = Calendar.getInstance();

        return dateFormat.format(cal.getTime());
    }
}
