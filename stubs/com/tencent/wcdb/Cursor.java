/*
 * Stand-in for WCDB's com.tencent.wcdb.Cursor (com.tencent.wcdb:wcdb-android, whose SQLite is a native library
 * built only for Android devices, so it cannot load on this host): the same cursor, on Android's own SQLite.
 */
package com.tencent.wcdb;

/** A query's rows, as WCDB hands them out: Android's Cursor under WCDB's name. */
public interface Cursor extends android.database.Cursor {
}
