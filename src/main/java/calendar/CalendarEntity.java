package calendar;

/**
 * One cell of the lite calendar's month grid: a day of a month (month 1-based), or a blank cell
 * (day 0) before the first day. Cells are equal when they stand for the same date.
 */
public class CalendarEntity {
    public int year;
    public int month;
    public int day;
    public boolean selected;

    public static CalendarEntity create(int year, int month, int day) {
        CalendarEntity entity = new CalendarEntity();
        entity.year = year;
        entity.month = month;
        entity.day = day;
        return entity;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarEntity)) {
            return false;
        }
        CalendarEntity other = (CalendarEntity) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 31 + day;
    }
}
