package com.ixvozo.server.sdk.net.model;

/**
 * One stored record of the global-data APIs: bizFields is the key, bizContent the JSON of the record.
 * dataVersion is read back by HttpApiManager and sent with the next versioned update.
 */
public class KeyValueModel {
    public String bizFields;
    public String bizContent;
    public String dataVersion;

    @Override
    public String toString() {
        return "KeyValueModel{bizFields=" + bizFields + ", dataVersion=" + dataVersion + ", bizContent=" + bizContent + "}";
    }
}
