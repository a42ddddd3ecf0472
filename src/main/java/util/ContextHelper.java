package util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.yy.comm.utils.LocaleUtils;

import java.util.Locale;

/**
 * Runs before a screen is created: makes sure the app language chosen in the settings (LocaleUtils
 * applies it when first built) is the one the screen's resources use.
 */
public final class ContextHelper {

    private ContextHelper() {
    }

    @SuppressWarnings("deprecation")
    public static void prepareContext(Context context) {
        LocaleUtils.getInstance();
        if (context == null) {
            return;
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = Locale.getDefault();
        if (!locale.equals(configuration.locale)) {
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
