/*
 * Keeps the app's chosen language in a lazily built singleton. The constructor registers the
 * supported languages by code and picks one from the saved preference, then the device locale,
 * then English. It hands that language to applyLocale, which sets the JVM default locale, updates
 * the application resources, can save the code and rebuilds the date formatters. formatDate reads
 * the time, weekday and year formatters from the singleton, and setLocale copies the applied
 * locale onto another context's resources.
 */
package com.yy.comm.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.yy.comm.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.base3.AppContext;
import org.apache.commons.lang3.time.FastDateFormat;

public final class LocaleUtils {
    /**
     * volatile so that the double-checked lock in getInstance shows other threads a fully
     * constructed object.
     */
    public static volatile LocaleUtils instance;

    public static final class LanguageInfo {
        public String name;
        public String code;

        public LanguageInfo() {
        }
    }

    /**
     * Static and recomputed by every applyLocale call that gets past the null check; true only
     * when the applied locale's language is "ar".
     */
    public static boolean isArabic = false;

    /**
     * Null until applyLocale succeeds, and both setLocale and applyLocale fall back to the system
     * default while it is null.
     */
    public Locale currentLocale;
    public FastDateFormat timeFormatter;
    public FastDateFormat weekFormatter;
    public FastDateFormat yearFormatter;

    public final Locale defaultLocale;
    /**
     * Registered languages keyed by code ("en", "zh_CN", "zh_HK"); both the saved code and the
     * device locale are looked up here.
     */
    public final HashMap<String, LanguageInfo> languages = new HashMap<>();

    public static LocaleUtils getInstance() {
        LocaleUtils localInstance = instance;
        if (localInstance == null) {
            synchronized (LocaleUtils.class) {
                localInstance = instance;
                // Second check under the lock stops two racing threads from each building an
                // instance.
                if (localInstance == null) {
                    instance = localInstance = new LocaleUtils();
                }
            }
        }
        return localInstance;
    }

    public LocaleUtils() {
        ArrayList<LanguageInfo> otherLanguages = new ArrayList<>();
        defaultLocale = Locale.getDefault();

        {
            LanguageInfo lang = new LanguageInfo();
            lang.name = "English";
            lang.code = "en";
            otherLanguages.add(lang);
            languages.put(lang.code, lang);
        }

        {
            LanguageInfo lang = new LanguageInfo();
            lang.name = "简体中文";
            lang.code = "zh_CN";
            otherLanguages.add(lang);
            languages.put(lang.code, lang);
        }

        {
            LanguageInfo lang = new LanguageInfo();
            lang.name = "繁體中文";
            lang.code = "zh_HK";
            otherLanguages.add(lang);
            languages.put(lang.code, lang);
        }

        Collections.sort(otherLanguages, new LocaleComparator());

        DateFormat.is24HourFormat(AppContext.context);
        try {
            LanguageInfo applyLng = null;
            // A saved code only counts if it names a registered language, so a stale or unknown
            // code is ignored.
            String test = SharedPreferencesUtils.getString(AppContext.context, "locale.info", null);
            boolean hasLoacaleChangeLanguage = false;
            if (test != null) {
                applyLng = languages.get(test);
                if (applyLng != null) {
                    // Set only when the saved code matched, so applyLocale writes that same code
                    // back.
                    hasLoacaleChangeLanguage = true;
                }
            }
            if (applyLng == null) {
                // Matches a bare language code, so an en_GB device picks "en"; Chinese devices
                // report "zh", which has no key, and move on to the next step.
                if (defaultLocale.getLanguage() != null) {
                    applyLng = languages.get(defaultLocale.getLanguage());
                }
            }
            if (applyLng == null) {
                // Tries the full "lang_COUNTRY" form: zh-CN gives "zh_CN" and matches, while zh-TW
                // gives "zh_TW", misses, and falls through to English.
                applyLng = languages.get(localeToString(defaultLocale));
            }
            if (applyLng == null) {
                applyLng = languages.get("en");
            }
            applyLocale(applyLng, hasLoacaleChangeLanguage);
        } catch (Exception e) {
            LogUtils.logException("u", e);
        }
    }

    /**
     * Gives a context being attached (an activity's base context) the app's current language, so
     * that screen's resources follow the chosen locale, not only the application's.
     */
    public final void setLocale(Context context) {
        Locale locale = this.currentLocale != null ? this.currentLocale : Locale.getDefault();
        Configuration config = context.getResources().getConfiguration();
        if (config == null) {
            config = new Configuration();
        }
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    public final void applyLocale(LanguageInfo language, boolean doSaveLocale) {
        if (language == null) {
            return;
        }
        try {
            Locale currentLocale = null;
            if (!TextUtils.isEmpty(language.code)) {
                // Splits the code on "_": "zh_CN" becomes language "zh" with country "CN", and
                // "en" has one part and becomes a language-only locale.
                String[] args = language.code.split("_");
                if (args.length == 1) {
                    currentLocale = new Locale(language.code);
                } else {
                    currentLocale = new Locale(args[0], args[1]);
                }
                // Saves only when asked; the constructor passes true just when the code came from
                // the saved preference.
                if (doSaveLocale) {
                    SharedPreferencesUtils.putString(AppContext.context, "locale.info", language.code);
                }
            } else {
                // No language code: fall back to English and forget the saved choice
                currentLocale = new Locale("en");
                Context context = AppContext.context;
                try {
                    // Removes the saved choice from the "share_data" preferences; any failure is
                    // printed and ignored so the English fallback still applies.
                    context.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit().remove("locale.info").apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LanguageInfo li = null;
                if (currentLocale.getLanguage() != null) {
                    li = languages.get(currentLocale.getLanguage());
                }
                if (li == null) {
                    li = languages.get(localeToString(currentLocale));
                }
                // English is registered in the constructor, so the lookup finds "en"; Locale.US is
                // used only if that entry is missing.
                if (li == null) {
                    currentLocale = Locale.US;
                }
            }
            if (currentLocale != null) {
                this.currentLocale = currentLocale;
                // Changes the process-wide default, so later Locale.getDefault() calls anywhere
                // return this locale.
                Locale.setDefault(this.currentLocale);
                Configuration config = AppContext.context.getResources().getConfiguration();
                if (config == null) {
                    config = new Configuration();
                }
                config.setLocale(this.currentLocale);
                // Pushes the locale into the application context's resources so lookups through
                // them follow the new language.
                AppContext.context.getResources().updateConfiguration(config, AppContext.context.getResources().getDisplayMetrics());
            }
        } catch (Exception e) {
            LogUtils.logException("u", e);
        }

        // Runs even if the block above failed, falling back to the system default so the
        // formatters are still rebuilt.
        Locale currentLocale = this.currentLocale;
        if (currentLocale == null) currentLocale = Locale.getDefault();
        String lang = currentLocale.getLanguage();
        if (lang == null) {
            lang = "en";
        }
        isArabic = lang.toLowerCase().equals("ar");

        boolean isKo = lang.toLowerCase().equals("ko");

        // Each pattern comes from a string resource, with the hard-coded pattern as fallback; only
        // the week, time and year formatters are kept in fields for formatDate.
        createFormatter(currentLocale, AppUtils.getStringRes(R.string.formatterMonth), "dd MMM");
        createFormatter(currentLocale, AppUtils.getStringRes(R.string.formatterYearMax), "dd.MM.yyyy");
        createFormatter(currentLocale, AppUtils.getStringRes(R.string.chatDate), "d MMMM");
        createFormatter(currentLocale, AppUtils.getStringRes(R.string.chatFullDate), "d MMMM yyyy");
        createFormatter(currentLocale, AppUtils.getStringRes(R.string.formatterMonthYear), "MMMM yyyy");
        weekFormatter = createFormatter(currentLocale, AppUtils.getStringRes(R.string.formatterWeek24H), "EEE");
        timeFormatter = createFormatter(currentLocale, AppUtils.getStringRes(R.string.formatterDay24H), "HH:mm");
        yearFormatter = createFormatter(currentLocale, AppUtils.getStringRes(R.string.formatterYear24H), "dd.MM.yy");
    }

    /**
     * Joins language, country and variant with "_": Locale("zh", "CN") gives "zh_CN", Locale("en")
     * gives "en", and a language with a variant but no country, such as "de" with "POSIX", gives
     * "de__POSIX". A null locale, or one with neither language nor country, yields "en".
     */
    public static String localeToString(Locale loc) {
        if (loc == null) {
            return "en";
        }
        String lang = loc.getLanguage();
        String country = loc.getCountry();
        String variant = loc.getVariant();
        if (lang.length() == 0 && country.length() == 0) {
            return "en";
        }
        StringBuilder result = new StringBuilder(11);
        result.append(lang);
        if (country.length() > 0 || variant.length() > 0) {
            result.append('_');
        }
        result.append(country);
        if (variant.length() > 0) {
            result.append('_');
        }
        result.append(variant);

        return result.toString();
    }

    /**
     * Returns a FastDateFormat for the pattern and locale; a null or empty pattern uses
     * defaultFormat, and so does a pattern that getInstance rejects.
     */
    public static FastDateFormat createFormatter(Locale locale, String format, String defaultFormat) {
        if (format == null || format.length() == 0) {
            format = defaultFormat;
        }
        FastDateFormat dateFormat = null;
        try {
            dateFormat = FastDateFormat.getInstance(format, locale);
        } catch (Exception e) {
            dateFormat = FastDateFormat.getInstance(defaultFormat, locale);
        }
        return dateFormat;
    }

    public static String formatDuration(int duration) {
        // Input is milliseconds and whole hours are dropped: 3,725,000 ms is 3725 s, "% 3600"
        // leaves 125 s, and the result is "02:05".
        duration = (duration / 1000) % 3600;
        String minutes = "" + (duration / 60);
        String seconds = "" + (duration % 60);
        if (minutes.length() < 2) {
            minutes = "0" + minutes;
        }
        if (seconds.length() < 2) {
            seconds = "0" + seconds;
        }
        return minutes + ":" + seconds;
    }

    /**
     * Takes Unix seconds, not milliseconds, and picks a format by how far the date lies from today
     * within the same calendar year.
     */
    public static String formatDate(long date) {
        try {
            Calendar rightNow = Calendar.getInstance();
            int dayNow = rightNow.get(Calendar.DAY_OF_YEAR);
            int yearNow = rightNow.get(Calendar.YEAR);
            long dateMillis = date * 1000;
            rightNow.setTimeInMillis(dateMillis);
            int dateDay = rightNow.get(Calendar.DAY_OF_YEAR);
            int dateYear = rightNow.get(Calendar.YEAR);

            if (dateDay == dayNow && yearNow == dateYear) {
                return getInstance().timeFormatter.format(new Date(dateMillis));
            } else if (dateDay + 1 == dayNow && yearNow == dateYear) {
                return AppUtils.getStringRes(R.string.Yesterday) + " " + getInstance().timeFormatter.format(new Date(dateMillis));
            } else if (Math.abs(dayNow - dateDay) < 7 && (dayNow - dateDay) >= 2 && yearNow == dateYear) {
                return getInstance().weekFormatter.format(new Date(dateMillis));
            } else {
                return getInstance().yearFormatter.format(new Date(dateMillis));
            }
        } catch (Exception e) {
            LogUtils.logException("u", e);
        }
        // Marker text returned after an exception in the branches above has been logged.
        return "LOC_ERR: formatDate";
    }

}
