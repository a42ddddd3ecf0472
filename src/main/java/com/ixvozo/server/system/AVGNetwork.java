/*
 * Fetches story data from the story server over OkHttp. Resource models come from a multipart POST
 * whose JSON reply fastjson parses into a NetworkResponse envelope, and a game's raw preview JSON
 * comes from a GET. Both go through one shared client that logs full bodies. The base URL depends
 * on the GameServerEnv dev flag and host property. Resource models are cached process-wide in
 * resourceMap, so the two lookup methods reach the network only for ids not seen before, and those
 * network calls run synchronously.
 */
package com.ixvozo.server.system;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ixvozo.server.system.model.ResourceModel;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

public final class AVGNetwork {
    public static final AVGNetwork INSTANCE = new AVGNetwork();
    /**
     * Built once in the static block and shared by both request methods, with the logging
     * interceptor attached.
     */
    private static final OkHttpClient client;
    /**
     * Cache of resource models keyed by the id as a decimal string, filled by getResourceModel and
     * read by both lookup methods; this class only adds entries, never removes them.
     */
    private static final Map<String, ResourceModel> resourceMap = new LinkedHashMap();

    /**
     * Envelope the server's JSON reply is parsed into; getResourceModel treats status 0 with
     * non-null data as success, and msg defaults to empty.
     */
    public static final class NetworkResponse<T> {
        private T data;
        private int status;
        private String msg = "";

        public final T getData() {
            return this.data;
        }

        public final void setData(T data) {
            this.data = data;
        }

        public final int getStatus() {
            return this.status;
        }

        public final void setStatus(int status) {
            this.status = status;
        }

        public final String getMsg() {
            return this.msg;
        }

        public final void setMsg(String msg) {
            this.msg = msg;
        }
    }

    private AVGNetwork() {
    }

    private final String getBaseUrl() {
        // The dev flag picks the test or production host, GameServerEnv.getHost lets a system
        // property replace either, and callers append their path as is.
        return GameServerEnv.getHost(GameServerEnv.INSTANCE.isDevEnvironment() ? "http://test.api.storyserver.example" : "https://api.storyserver.example");
    }

    static {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("TAG", message);
            }
        });
        // BODY level logs headers and whole bodies, so resource lists and game JSON show up in
        // logcat under tag TAG.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        client = new OkHttpClient.Builder().addInterceptor(logging).build();
    }

    /**
     * Runs the call, passing an I/O failure on as UncheckedIOException (the engine's callers
     * catch Exception around the network work).
     */
    private static Response execute(Call call) {
        try {
            return call.execute();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private final boolean isArray(Object value) {
        // Among collections only ArrayList counts, so other List types take the toString branch in
        // postRequest.
        return (value instanceof ArrayList) || (value instanceof Object[]) || (value instanceof int[]) || (value instanceof double[]) || (value instanceof float[]) || (value instanceof long[]) || (value instanceof short[]) || (value instanceof byte[]) || (value instanceof char[]) || (value instanceof boolean[]);
    }

    private final <T> NetworkResponse<T> postRequest(String uri, Map<String, ? extends Object> params, TypeReference<NetworkResponse<T>> type) {
        String url = getBaseUrl() + uri;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each entry becomes a form field; for example {"id_list": [7, 9]} yields two id_list
        // parts, "7" and "9".
        for (Map.Entry<String, ? extends Object> entry : params.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (isArray(value)) {
                // list values are sent as one form part per element under the same key
                Iterable iterable = (List) (!(value instanceof List) ? null : value);
                for (Object element : iterable) {
                    builder.addFormDataPart(key, String.valueOf(element));
                }
            } else {
                builder.addFormDataPart(key, value.toString());
            }
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        Call call = client.newCall(request);
        // execute() blocks the calling thread, so callers must stay off the Android main thread.
        // An I/O failure propagates to the caller (unchecked) and is not turned into null.
        Response response = execute(call);
        // A non-2xx status closes the response and returns null.
        if (response.isSuccessful()) {
            try {
                ResponseBody body = response.body();
                if (body == null) {
                    Log.e("TAG", "body is null");
                    return null;
                }
                // The TypeReference keeps the generic data type so fastjson builds typed elements
                // rather than plain maps; a read or parse failure is logged and falls through to
                // return null, and finally closes the response on every path.
                return (NetworkResponse) JSON.parseObject(body.string(), type);
            } catch (Exception e) {
                Log.e("TAG", "error: " + e);
            } finally {
                response.close();
            }
        } else {
            response.close();
        }
        return null;
    }

    /**
     * Example: ids [3, 7] with 3 cached takes 3 from the cache and sends one POST with
     * id_list=[7]; an input that is empty or fully cached returns without any request.
     */
    public final Map<Integer, ResourceModel> getResourceModel(List<Integer> resourceIdList) {
        Map<Integer, ResourceModel> map = new LinkedHashMap<>();
        ArrayList uncachedIds = new ArrayList();
        for (Number number : resourceIdList) {
            int id = number.intValue();
            if (resourceMap.containsKey(String.valueOf(id))) {
                ResourceModel resourceModel = resourceMap.get(String.valueOf(id));
                map.put(id, resourceModel);
            } else {
                uncachedIds.add(Integer.valueOf(id));
            }
        }
        if (uncachedIds.isEmpty()) {
            return map;
        }
        Map params = Collections.singletonMap("id_list", uncachedIds);
        NetworkResponse networkResponse = postRequest("/ixj_web/lite/get_resource_list", params, new TypeReference<NetworkResponse<List<? extends ResourceModel>>>() {
        });
        // A null envelope, a non-zero status or null data leaves only the cached entries in the
        // result; every model in data is cached and added, asked for or not.
        if (networkResponse != null && networkResponse.getStatus() == 0 && networkResponse.getData() != null) {
            Object data = networkResponse.getData();
            for (ResourceModel resourceModel : (List<ResourceModel>) data) {
                resourceMap.put(String.valueOf(resourceModel.id), resourceModel);
                map.put(resourceModel.id, resourceModel);
            }
        }
        return map;
    }

    public final ResourceModel getResourceModelById(String id) {
        Map<String, ResourceModel> map = resourceMap;
        if (map.containsKey(id)) {
            return map.get(id);
        }
        // Reached only on a cache miss; a non-numeric id throws NumberFormatException here.
        Integer[] ids = {Integer.parseInt(id)};
        Map<Integer, ResourceModel> models = getResourceModel(new ArrayList<>(Arrays.asList(ids)));
        if (models.isEmpty()) {
            return null;
        }
        // Null when the reply held other ids but not this one.
        return models.get(ids[0]);
    }

    public final String loadJSonData(String gameId) {
        // gameId is concatenated into the query string without encoding.
        String url = getBaseUrl() + "/ixj_web/v3/game/preview/json?project_id=".concat(gameId);
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        // Same rules as postRequest: I/O errors propagate unchecked, while a non-2xx status, a
        // missing body or a read error give null, and the response is always closed.
        Response response = execute(call);
        if (response.isSuccessful()) {
            try {
                ResponseBody body = response.body();
                if (body == null) {
                    Log.d("TAG", "body is null");
                    return null;
                }
                String string = body.string();
                Log.d("TAG", "content: " + string);
                return string;
            } catch (Exception e) {
                Log.e("TAG", "Exception " + e);
            } finally {
                response.close();
            }
        } else {
            response.close();
        }
        return null;
    }
}
