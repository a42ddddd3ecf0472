/* Stand-in for EasyHttp's RequestBodyType (com.hjq.http, not served): JSON or form (multipart when a File is sent)
 * bodies. */
package com.hjq.http.model;

import com.google.gson.Gson;
import com.hjq.http.config.IRequestBodyStrategy;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public enum RequestBodyType implements IRequestBodyStrategy {
    /** Parameters as fields of one JSON object. */
    JSON {
        @Override
        public RequestBody createBody(HttpParams params) {
            return RequestBody.create(new Gson().toJson(params.getParams()),
                    MediaType.get("application/json; charset=utf-8"));
        }
    },
    /** Parameters as form fields; files as multipart parts. */
    FORM {
        @Override
        public RequestBody createBody(HttpParams params) {
            if (!params.isMultipart()) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, Object> e : params.getParams().entrySet()) {
                    form.add(e.getKey(), text(e.getValue()));
                }
                return form.build();
            }
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : params.getParams().entrySet()) {
                if (e.getValue() instanceof File) {
                    File file = (File) e.getValue();
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    multipart.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(file,
                            MediaType.parse(type != null ? type : "application/octet-stream")));
                } else {
                    multipart.addFormDataPart(e.getKey(), text(e.getValue()));
                }
            }
            return multipart.build();
        }
    };

    /** Plain values as their text, anything else (lists, beans) as JSON. */
    public static String text(Object value) {
        if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                || value instanceof Character || value instanceof Enum) {
            return String.valueOf(value);
        }
        return new Gson().toJson(value);
    }
}
