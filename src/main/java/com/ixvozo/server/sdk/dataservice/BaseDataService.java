/*
 * Base for key-addressed data objects kept by DataManager. getBaseDataByKey returns what
 * DataManager already holds for a key. Otherwise it builds a fresh instance of the requested
 * class, stamps the key on it, and passes that instance's JSON to DataManager.getData, whose
 * result is returned as the requested type. updateDataToServer serializes the current object and
 * sends the class, key and JSON to DataManager.updateData. Both paths address the same entry
 * through the key field.
 */
package com.ixvozo.server.sdk.dataservice;

import com.alibaba.fastjson.JSON;
import com.ixvozo.server.sdk.DataManager;
import com.ixvozo.server.sdk.net.model.KeyValueModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class BaseDataService {
    public static final Companion Companion = new Companion(null);
    private String key = "";

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final <T extends BaseDataService> T getBaseDataByKey(Class<T> clazz, String key) {
            try {
                Intrinsics.checkNotNullParameter(clazz, "clazz");
                Intrinsics.checkNotNullParameter(key, "key");
                DataManager dataManager = DataManager.INSTANCE;
                BaseDataService baseData = dataManager.getBaseData(key);
                BaseDataService cached = baseData instanceof BaseDataService ? baseData : null;
                if (cached == null) {
                    // This step needs an accessible no-argument constructor, and any reflection
                    // exception is rethrown unchanged.
                    BaseDataService service = clazz.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    service.setKey(key);
                    // The new instance's JSON, with default field values and the key, serves as
                    // the starting content for this key.
                    String json = JSON.toJSONString(service);
                    Intrinsics.checkNotNullExpressionValue(json, "JSON.toJSONString(baseData)");
                    return (T)dataManager.getData(clazz, key, json);
                }
                return (T)cached;
            } catch (Throwable thrown) {
                // rethrow never returns; the throw keyword only tells the compiler that this path
                // ends here.
                throw rethrow(thrown);
            }
        }

        // Passes checked reflection exceptions through unchanged without a throws clause
        @SuppressWarnings("unchecked")
        private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
            throw (E) thrown;
        }
    }

    /**
     * Static form of Companion.getBaseDataByKey, for Kotlin callers (as @JvmStatic gives).
     */
    public static <T extends BaseDataService> T getBaseDataByKey(Class<T> clazz, String key) {
        return Companion.getBaseDataByKey(clazz, key);
    }

    public final String getKey() {
        return this.key;
    }

    public final void setKey(String key) {
        Intrinsics.checkNotNullParameter(key, "<set-?>");
        this.key = key;
    }

    public final KeyValueModel updateDataToServer() {
        // fastjson works on the runtime object, so the subclass's data fields and the key all end
        // up in the content.
        String content = JSON.toJSONString(this);
        DataManager dataManager = DataManager.INSTANCE;
        Class<? extends BaseDataService> clazz = getClass();
        String key = this.key;
        Intrinsics.checkNotNullExpressionValue(content, "content");
        return dataManager.updateData(clazz, key, content);
    }
}
