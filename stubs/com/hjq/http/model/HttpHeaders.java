/* Stand-in for EasyHttp's HttpHeaders (com.hjq.http, not served): the headers an interceptor adds to one request. */
package com.hjq.http.model;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpHeaders {
    private final Map<String, String> mHeaders = new LinkedHashMap<>();

    public void put(String key, String value) {
        mHeaders.put(key, value);
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }
}
