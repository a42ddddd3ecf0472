/*
 * Static helpers over private SharedPreferences: every method except getString uses the file
 * "share_data". Each catches any exception and prints its stack trace; getters then return the
 * default and setters drop the write. Writes use apply, which updates memory at once and writes to
 * disk in the background.
 */
package com.yy.comm.utils;

import android.content.Context;

import app.codes.LookupTables;

public final class SharedPreferencesUtils {
    /**
     * If the read throws, the assignment to defValue never runs, so the catch returns the caller's
     * original default.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue)
    {
        boolean result;
        try
        {
            defValue = context.getSharedPreferences("share_data", Context.MODE_PRIVATE).getBoolean(key, defValue);
            result = defValue;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = defValue;
        }
        return result;
    }

    public static int getInt(Context context, String key, int defValue)
    {
        try
        {
            // Same "share_data" file as the boolean pair.
            return context.getSharedPreferences("share_data", Context.MODE_PRIVATE).getInt(key, defValue);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return defValue;
        }
    }

    /**
     * apply does not wait for the disk write, but a getInt in this process afterwards already sees
     * the value.
     */
    public static void putInt(Context context, String key, int value)
    {
        try
        {
            context.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The early return only skips the empty catch path; the result matches putInt's form.
     */
    public static void putBoolean(Context context, String key, boolean value)
    {
        try
        {
            context.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
            return;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Writes to "share_data", unlike getString.
     */
    public static void putString(Context context, String key, String value)
    {
        try
        {
            context.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit().putString(key, value).apply();
            return;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * A missing key returns defValue, as does any exception while reading.
     */
    public static String getString(Context context, String key, String defValue)
    {
        String data;
        try
        {
            // Reads a file named by LookupTables, while the other methods use "share_data", so a
            // value from putString is read back only if both names match.
            data = context.getSharedPreferences(LookupTables.getShareTableName(1), Context.MODE_PRIVATE).getString(key, defValue);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            data = defValue;
        }

        return data;
    }
}
