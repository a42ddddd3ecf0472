package app.db;

import android.content.Context;

import com.tencent.wcdb.database.SQLiteDatabase;

public final class DbManager
{
    /**
     * Starts at Integer.MIN_VALUE widened to long, not Long.MIN_VALUE.
     */
    public long timestamp = Integer.MIN_VALUE;
    public ChatOpenHelper helper;
    public SQLiteDatabase database;
    public Context context;

    /**
     * Lazy holder: the instance is created on first access to this class, and the JVM makes that
     * thread-safe.
     */
    public static final class InstanceHolder
    {
        public static final DbManager instance = new DbManager();
    }
}
