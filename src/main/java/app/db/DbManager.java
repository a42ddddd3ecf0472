package app.db;

import android.content.Context;

import com.tencent.wcdb.database.SQLiteDatabase;

public final class DbManager
{
    /**
     * Id of the user whose database is open; starts at Integer.MIN_VALUE widened to long, not
     * Long.MIN_VALUE, so no real user matches before the first switch.
     */
    public long userId = Integer.MIN_VALUE;
    public ChatOpenHelper helper;
    public SQLiteDatabase database;
    public Context context;

    /**
     * Lazy holder: the instance is created on first access to this class, and the JVM makes that
     * thread-safe.
     */
    public static final class Holder
    {
        public static final DbManager INSTANCE = new DbManager();
    }
}
