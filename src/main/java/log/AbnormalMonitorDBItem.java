package log;

/**
 * One row of the abnormal-monitor records (AbnormalMonitorDBUtils.insertRecords): what kind of
 * record it is, when and for which app version it was taken, its identifying key, the record
 * itself as JSON, and the numbers the monitors keep for it.
 */
public final class AbnormalMonitorDBItem {
    public int versionCode;
    /** Record kind, the TYPE of the record class (GetMsgRecord, HttpRecord, ...). */
    public int type;
    public long time;
    public String key;
    public String json;
    public String url;
    public long mainValue;
    public long subValue;
    public long groupValue;
    public int count;
    public long lastTime;

    public AbnormalMonitorDBItem() {
    }
}
