/* Stand-in for EasyHttp's HttpRequest (com.hjq.http, not served): builds a request from an IRequestApi, sends it
 * through OkHttp to the configured server and hands the reply, parsed by the configured handler, to the listener. */
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyLog;
import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.OnUpdateListener;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;
import com.hjq.http.model.RequestBodyType;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Results reach the listener on the main thread, and only while the lifecycle owner is not destroyed; its
 * destruction cancels the call.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class HttpRequest<T extends HttpRequest<?>> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final LifecycleOwner mOwner;
    private IRequestApi mApi;

    protected HttpRequest(LifecycleOwner owner) {
        mOwner = owner;
    }

    public T api(IRequestApi api) {
        mApi = api;
        return (T) this;
    }

    public IRequestApi getRequestApi() {
        return mApi;
    }

    protected abstract String getRequestMethod();

    /** Null for methods that send their parameters in the URL. */
    protected abstract RequestBody createBody(HttpParams params);

    /** Sends the request; the listener's generic type decides what the reply is parsed to. */
    public void request(OnHttpListener<?> listener) {
        if (isDestroyed()) {
            return;
        }
        EasyConfig config = EasyConfig.getInstance();
        IRequestInterceptor interceptor = config.getInterceptor();
        Type type = resultType(listener.getClass());
        Call call;
        try {
            HttpParams params = new HttpParams();
            HttpHeaders headers = new HttpHeaders();
            readParams(params);
            if (interceptor != null) {
                interceptor.interceptArguments(this, params, headers);
            }
            Request request = buildRequest(config, params, headers, listener);
            if (interceptor != null) {
                request = interceptor.interceptRequest(this, request);
            }
            EasyLog.printLog(this, request.method() + " " + request.url() + " " + params.getParams());
            call = config.getClient().newCall(request);
        } catch (Exception e) {
            fail(listener, e);
            return;
        }
        LifecycleEventObserver observer = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                call.cancel();
            }
        };
        MAIN.post(() -> mOwner.getLifecycle().addObserver(observer));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                MAIN.post(() -> mOwner.getLifecycle().removeObserver(observer));
                fail(listener, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                MAIN.post(() -> mOwner.getLifecycle().removeObserver(observer));
                Object result;
                try {
                    if (interceptor != null) {
                        response = interceptor.interceptResponse(HttpRequest.this, response);
                    }
                    result = config.getHandler().requestSuccess(HttpRequest.this, response, type);
                } catch (Exception e) {
                    response.close();
                    fail(listener, e);
                    return;
                }
                if (!(result instanceof Response || result instanceof ResponseBody || result instanceof InputStream)) {
                    response.close();
                }
                deliver(() -> ((OnHttpListener) listener).onHttpSuccess(result));
            }
        });
    }

    private boolean isDestroyed() {
        return mOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }

    private void fail(OnHttpListener<?> listener, Exception e) {
        EasyLog.printLog(this, String.valueOf(e));
        Exception mapped = EasyConfig.getInstance().getHandler().requestFail(this, e);
        deliver(() -> listener.onHttpFail(mapped));
    }

    private void deliver(Runnable runnable) {
        MAIN.post(() -> {
            if (!isDestroyed()) {
                runnable.run();
            }
        });
    }

    /** The api's fields, under their HttpRename names; null values are left out. */
    private void readParams(HttpParams params) throws IllegalAccessException {
        Map<String, Object> map = params.getParams();
        // Only static, transient and synthetic fields, and fields with "$" in their name, are
        // skipped here, so every other field becomes a parameter. EasyHttp also leaves out fields
        // marked @HttpIgnore and sends fields marked @HttpHeader as headers; this stub does
        // neither.
        for (Class<?> c = mApi.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.getName().contains("$")) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(mApi);
                HttpRename rename = field.getAnnotation(HttpRename.class);
                String name = rename != null ? rename.value() : field.getName();
                if (value != null && !map.containsKey(name)) {
                    map.put(name, value);
                }
            }
        }
    }

    private Request buildRequest(EasyConfig config, HttpParams params, HttpHeaders headers, OnHttpListener<?> listener) {
        String api = mApi.getApi();
        String url = api.startsWith("http://") || api.startsWith("https://") ? api : config.getServer().getHost() + api;
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : headers.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        RequestBody body = createBody(params);
        if (body == null) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> param : params.getParams().entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), RequestBodyType.text(param.getValue()));
            }
            return builder.url(urlBuilder.build()).method(getRequestMethod(), null).build();
        }
        if (listener instanceof OnUpdateListener) {
            body = new ProgressBody(body, progress -> deliver(() -> ((OnUpdateListener) listener).onUpdateProgressChange(progress)));
        }
        return builder.url(url).method(getRequestMethod(), body).build();
    }

    /** The type argument the listener's class gives to HttpCallbackProxy, OnHttpListener or OnUpdateListener; Object if raw. */
    private static Type resultType(Class<?> listenerClass) {
        for (Class<?> c = listenerClass; c != null && c != Object.class; c = c.getSuperclass()) {
            Type[] interfaces = c.getGenericInterfaces();
            Type[] supers = new Type[interfaces.length + 1];
            supers[0] = c.getGenericSuperclass();
            System.arraycopy(interfaces, 0, supers, 1, interfaces.length);
            for (Type t : supers) {
                if (t instanceof ParameterizedType) {
                    ParameterizedType p = (ParameterizedType) t;
                    if ((p.getRawType() == HttpCallbackProxy.class || p.getRawType() == OnHttpListener.class
                            || p.getRawType() == OnUpdateListener.class)
                            && !(p.getActualTypeArguments()[0] instanceof TypeVariable)) {
                        return p.getActualTypeArguments()[0];
                    }
                }
            }
        }
        return Object.class;
    }
}
