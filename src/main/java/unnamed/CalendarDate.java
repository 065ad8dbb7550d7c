/*
 * Wraps one Calendar that starts at the given date and can be moved by whole days, reporting
 * fields in the old Date numbering.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * A date that can be moved by days; year, month and day read as java.util.Date gives them
 * (getYear, getMonth, getDate).
 */
public class CalendarDate {
    /**
     * Each instance has its own Calendar in the default time zone and locale.
     */
    private final Calendar calendar = Calendar.getInstance();

    public CalendarDate(Date date) {
        calendar.setTime(date);
    }

    public void addDays(int days) {
        // Calendar.add carries over month and year ends, so adding 1 to the last day of a month
        // gives day 1 of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, days);
    }

    public int getYear() {
        // Subtracts 1900 to match Date.getYear, so a calendar year Y reads as Y - 1900.
        return calendar.get(Calendar.YEAR) - 1900;
    }

    public int getMonth() {
        // Months are zero-based, with January as 0.
        return calendar.get(Calendar.MONTH);
    }

    /** The day of the month. */
    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
}
