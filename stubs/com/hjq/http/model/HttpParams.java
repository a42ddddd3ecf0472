/* Stand-in for EasyHttp's HttpParams (com.hjq.http, not served): the named parameters of one request, in order. */
package com.hjq.http.model;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpParams {
    private final Map<String, Object> mParams = new LinkedHashMap<>();

    public void put(String key, Object value) {
        mParams.put(key, value);
    }

    public Map<String, Object> getParams() {
        return mParams;
    }

    /** A File among the values needs a multipart body. */
    public boolean isMultipart() {
        for (Object value : mParams.values()) {
            if (value instanceof File) {
                return true;
            }
        }
        return false;
    }
}
