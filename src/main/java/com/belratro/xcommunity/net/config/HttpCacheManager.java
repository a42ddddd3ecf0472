package com.belratro.xcommunity.net.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.request.HttpRequest;
import com.belratro.xcommunity.CommunityApplication;

import app.ui.layout.SessionPrefs;

import json.convert.GsonProvider;

/**
 * The reply cache RequestHandler reads and writes: each reply is kept as JSON under a key made of
 * the signed-in user, the path and the request's fields, with the time it was stored.
 */
public final class HttpCacheManager {

    private static final String CACHE_VALUES = "http_cache_content";
    private static final String CACHE_TIMES = "http_cache_time";

    private HttpCacheManager() {
    }

    private static SharedPreferences prefs(String name) {
        return CommunityApplication.Companion.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String generateCacheKey(HttpRequest<?> httpRequest) {
        IRequestApi requestApi = httpRequest.getRequestApi();
        return SessionPrefs.getUserId() + "\n" + requestApi.getApi() + "\n"
                + GsonProvider.gson().toJson(requestApi);
    }

    public static String readHttpCache(String cacheKey) {
        return prefs(CACHE_VALUES).getString(cacheKey, null);
    }

    public static boolean writeHttpCache(String cacheKey, String cacheValue) {
        return prefs(CACHE_VALUES).edit().putString(cacheKey, cacheValue).commit();
    }

    public static boolean setHttpCacheTime(String cacheKey, long cacheTime) {
        return prefs(CACHE_TIMES).edit().putLong(cacheKey, cacheTime).commit();
    }

    /**
     * True when the entry is older than maxCacheTime milliseconds; Long.MAX_VALUE never expires.
     */
    public static boolean isCacheInvalidate(String cacheKey, long maxCacheTime) {
        if (maxCacheTime == Long.MAX_VALUE) {
            return false;
        }
        long storedAt = prefs(CACHE_TIMES).getLong(cacheKey, 0L);
        return storedAt + maxCacheTime < System.currentTimeMillis();
    }

    public static void clearCache() {
        prefs(CACHE_VALUES).edit().clear().apply();
        prefs(CACHE_TIMES).edit().clear().apply();
    }
}
