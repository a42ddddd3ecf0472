package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Network state helpers of the IM connection: whether a network is up, its type for the logs,
 * and whether the device is on a network outside China (then the foreign gateway list goes first).
 */
public final class NetworkUtils {

    /** Cached system service, filled on first use. */
    public static ConnectivityManager connectivityManager;

    /** Mobile subtypes slow enough that the handshake timeout is doubled (2G class: GPRS, EDGE, CDMA, 1xRTT). */
    public static int[] slowSubtypes = {TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT};

    private NetworkUtils() {
    }

    public static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** "WIFI", the mobile subtype name (e.g. "LTE"), or "NONE" without a network. */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        String subtype = info.getSubtypeName();
        return TextUtils.isEmpty(subtype) ? info.getTypeName() : subtype;
    }

    /**
     * True when the mobile network's country (else the SIM's, else the locale's) is not China.
     */
    public static boolean isOverseas(Context context) {
        String country = null;
        if (context != null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                country = tm.getNetworkCountryIso();
                if (TextUtils.isEmpty(country)) {
                    country = tm.getSimCountryIso();
                }
            }
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return !TextUtils.isEmpty(country) && !"cn".equalsIgnoreCase(country);
    }
}
