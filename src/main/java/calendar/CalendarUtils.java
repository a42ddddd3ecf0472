package calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Builds the lite calendar's month grids.
 */
public class CalendarUtils {

    /**
     * The cells of a month (month 0-based, as Calendar.MONTH): a blank cell for each weekday
     * before the first (weeks start on Sunday), then one cell a day.
     */
    public static List<CalendarEntity> getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        List<CalendarEntity> days = new ArrayList<CalendarEntity>();
        for (int i = Calendar.SUNDAY; i < calendar.get(Calendar.DAY_OF_WEEK); i++) {
            days.add(CalendarEntity.create(year, month + 1, 0));
        }
        int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= dayCount; day++) {
            days.add(CalendarEntity.create(year, month + 1, day));
        }
        return days;
    }
}
