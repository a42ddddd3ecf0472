/*
 * Shared SimpleDateFormat instances in the default locale for chat timestamps: full date and time,
 * time only, and day with short month name.
 */
package app.chat2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormats {
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final SimpleDateFormat dayMonthFormat = new SimpleDateFormat("dd MMM", Locale.getDefault());

    static {
        new SimpleDateFormat("HH:mm EEE", Locale.getDefault());
    }
}
