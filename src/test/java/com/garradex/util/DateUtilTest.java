/*
 * Checks that DateUtil's ranges for today, the current week (Monday to Sunday) and the current
 * month match java.time computations made for the same day.
 */
package com.garradex.util;

import static org.junit.Assert.assertEquals;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    /** 今天, 本周 (Monday to Sunday) and 本月 all hold today, as yyyy-MM-dd. */
    @Test
    public void todayWeekAndMonthRanges() {
        // The expected values are computed at run time, so the test holds on any day.
        LocalDate today = LocalDate.now();
        // previousOrSame gives today on a Monday; on a Sunday it gives the Monday six days
        // earlier, and the week end is six days after that Monday.
        LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        assertEquals(today.toString(), DateUtil.getToday());
        assertEquals(monday.toString(), DateUtil.getWeekStart());
        assertEquals(monday.plusDays(6).toString(), DateUtil.getWeekEnd());
        assertEquals(today.withDayOfMonth(1).toString(), DateUtil.getMonthStart());
        assertEquals(today.with(TemporalAdjusters.lastDayOfMonth()).toString(), DateUtil.getMonthEnd());
    }
}
