/*
 * Turns raw OkHttp replies into the object each request asks for, and maps each failure to a
 * library exception with a message from resources. requestSuccess checks the requested type in a
 * fixed order: the raw Response, then the HTTP status, then headers, body, bytes, stream, bitmap
 * and text, and finally parses the text with Gson. An HttpData result whose status is not success
 * becomes a typed exception. Exceptions thrown there come back through requestFail, and
 * downloadFail rewrites messages for download errors before falling back to it. readCache and
 * writeCache store the JSON form of results in HttpCacheManager under a key derived from the
 * request.
 */
package com.belratro.xcommunity.net.config;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chat4.IMApi;

import com.hjq.http.EasyLog;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.exception.CancelException;
import com.hjq.http.exception.DataException;
import com.hjq.http.exception.FileMd5Exception;
import com.hjq.http.exception.HttpException;
import com.hjq.http.exception.NetworkException;
import com.hjq.http.exception.NullBodyException;
import com.hjq.http.exception.ResponseException;
import com.hjq.http.exception.ServerException;
import com.hjq.http.exception.TimeoutException;
import com.hjq.http.request.HttpRequest;
import com.belratro.xcommunity.CommunityApplication;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.net.api.LoginApi;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.net.exception.OrderBeenUsedException;
import com.belratro.xcommunity.net.exception.ResultException;
import com.belratro.xcommunity.net.exception.TokenException;
import com.belratro.xcommunity.service.RegisterService;

import json.convert.GsonProvider;

import com.google.gson.reflect.TypeToken;

import com.google.gson.JsonSyntaxException;

import app.ui.layout.SessionPrefs;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 *    desc   : 请求结果处理（需要与服务器之间进行约定）
 */
public final class RequestHandler implements IRequestHandler {

    /**
     * Source of every error message string and of the connectivity service that requestFail
     * queries.
     */
    private final Application mApplication;

    public RequestHandler(Application application) {
        mApplication = application;
    }

    @NonNull
    @Override
    public Object requestSuccess(@NonNull HttpRequest<?> httpRequest, @NonNull Response response,
                                 @NonNull Type type) throws DataException, NullBodyException, ResponseException,
            OrderBeenUsedException, ResultException, TokenException, IOException {

        // Response 对象直接返回
        if (Response.class.equals(type)) {
            // This is checked before the HTTP status, so a caller asking for Response receives
            // even 4xx or 5xx replies untouched and must judge them itself.
            return response;
        }

        // 判断 Http 请求是否成功
        if (!response.isSuccessful()) {
            // 抛出一个 ResponseException 异常，在 {@link #requestFail} 方法中统一处理
            throw new ResponseException(String.format(mApplication.getString(R.string.http_response_error),
                    response.code(), response.message()), response);
        }

        // Headers 对象直接返回
        if (Headers.class.equals(type)) {
            // Headers are returned only after the status check has passed, and the body is not
            // touched.
            return response.headers();
        }

        // 获取 ResponseBody 对象
        ResponseBody body = response.body();
        // A reply with no body object stops here, before any of the conversions below could
        // dereference it.
        if (body == null) {
            // 抛出一个 NullBodyException 异常，在 {@link #requestFail} 方法中统一处理
            throw new NullBodyException(mApplication.getString(R.string.http_response_null_body));
        }

        // ResponseBody 对象直接返回
        if (ResponseBody.class.equals(type)) {
            // The body is handed over unread, so the caller is left to consume and close it.
            return body;
        }

        // 如果是 byte[] 类型判断是否想要 byte 数组
        if (type instanceof GenericArrayType) {
            Type elementType = ((GenericArrayType) type).getGenericComponentType();
            // Only a generic array type whose component is the primitive byte takes this branch;
            // other generic arrays fall through to the Gson parsing below.
            if (byte.class.equals(elementType)) {
                return body.bytes();
            }
        }

        // InputStream 对象直接返回
        if (InputStream.class.equals(type)) {
            // The stream stays bound to the open reply, so reading it is the caller's job.
            return body.byteStream();
        }

        // Bitmap 对象直接返回
        if (Bitmap.class.equals(type)) {
            // Decodes the whole body stream into a bitmap in a single call.
            return BitmapFactory.decodeStream(body.byteStream());
        }

        String text;
        try {
            // string() reads the whole body into memory and can be done only once, which is why
            // every raw-body type is handled above this point.
            text = body.string();
        } catch (IOException e) {
            // 抛出一个 DataException 异常，在 {@link #requestFail} 方法中统一处理
            throw new DataException(mApplication.getString(R.string.http_data_explain_error), e);
        }

        // The text is logged before parsing, so malformed JSON still shows up in the log.
        EasyLog.printJson(httpRequest, text);

        if (String.class.equals(type)) {
            // Plain text returns here, before Gson, so replies that are not JSON never reach the
            // parser.
            return text;
        }

        Object result;
        try {
            // The shared Gson instance parses into the full requested type, generic arguments
            // included, for example HttpData<LoginBean>.
            result = GsonProvider.gson().fromJson(text, TypeToken.get(type));
        } catch (JsonSyntaxException e) {
            // 抛出一个 DataException 异常，在 {@link #requestFail} 方法中统一处理
            throw new DataException(mApplication.getString(R.string.http_data_explain_error), e);
        }

        // Only HttpData wrappers have their status checked; any other parsed type is returned
        // without inspection.
        if (result instanceof HttpData) {
            HttpData<?> data = (HttpData<?>) result;
            // Headers are attached before the status check, so a failing result carried inside
            // ResultException has them too.
            data.setResponseHeaders(response.headers());
            if (data.isSuccess()) {
                return result;
            }

            // Token 失效
            if (data.isTokenInvalid()) {
                // 判断请求接口不是登录接口
                if (!(httpRequest.getRequestApi() instanceof LoginApi)) {
                    // 清除用户登录信息
                    SessionPrefs sessionPrefs = SessionPrefs.INSTANCE;
                    // Skipped for LoginApi requests, so a token error on the login call itself
                    // does not start another login. The session is cleared: user ID, token and
                    // expiry are reset, and a blank User is posted so observers of the user
                    // LiveData see the logged-out state; postValue lets this run off the main
                    // thread.
                    sessionPrefs.setUserId(0);
                    sessionPrefs.setLoginToken(null);
                    sessionPrefs.setTokenExpireTime(0);
                    sessionPrefs.getUserLiveData().postValue(new User());
                    // Chat client state is reset together with the session.
                    IMApi.resetState();

                    // 启动注册服务重新登录
                    Application application = CommunityApplication.Companion.getContext();
                    // RegisterService responds by logging in again as a guest; while one login is
                    // running, its loginInProgress flag makes repeated starts return at once.
                    Intent service = new Intent(application, RegisterService.class);
                    service.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    CommunityApplication.Companion.getContext().startService(service);

                }
                // Thrown for login requests as well; for those, only the session reset above is
                // skipped.
                throw new TokenException(mApplication.getString(R.string.http_token_error));
            }

            if (data.isOrderBeenUsed()) {
                // Carries the server's own message rather than a resource string.
                throw new OrderBeenUsedException(data.getMsg());
            }

            // 抛出一个自定义的 ResultException 异常，在 {@link #requestFail} 方法中统一处理
            throw new ResultException(data.getMsg(), data);
        }
        // Reached only for results that are not HttpData.
        return result;
    }

    /**
     * Order matters: HttpException subclasses pass through unchanged first, and
     * SocketTimeoutException and UnknownHostException are tested before the broader IOException
     * because both extend it. For example, an UnknownHostException with no active network becomes
     * NetworkException, while the same exception on a connected network becomes ServerException.
     */
    @NonNull
    @Override
    public Exception requestFail(@NonNull HttpRequest<?> httpRequest, @NonNull Exception e) {

        if (e instanceof HttpException) {
            if (e instanceof TokenException) {
            }
            return e;
        } else if (e instanceof SocketTimeoutException) {
            return new TimeoutException(mApplication.getString(R.string.http_server_out_time), e);
        } else if (e instanceof UnknownHostException) {
            NetworkInfo networkInfo = ((ConnectivityManager) mApplication.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isConnected()) {
                // 网络连接出现异常
                return new NetworkException(mApplication.getString(R.string.http_network_error), e);
            } else {
                // 服务器解析异常
                return new ServerException(mApplication.getString(R.string.http_server_error), e);
            }
        } else if (e instanceof IOException) {
            // Any other IOException is reported with the request-cancelled message.
            return new CancelException(mApplication.getString(R.string.http_request_cancel), e);
        } else {
            // Everything else keeps its original message inside a generic HttpException.
            return new HttpException(e.getMessage(), e);
        }
    }

    /**
     * These exceptions get their message replaced in place instead of being wrapped, so the caller
     * receives the same object. For ResponseException, the status code and reason come from the
     * attached Response, for example 404 and Not Found formatted into the http_response_error
     * string.
     */
    @NonNull
    @Override
    public Exception downloadFail(@NonNull HttpRequest<?> httpRequest, @NonNull Exception e) {
        if (e instanceof ResponseException) {
            Response response = ((ResponseException) e).getResponse();
            ((ResponseException) e).setMessage(String.format(mApplication.getString(R.string.http_response_error),
                    response.code(), response.message()));
            return e;
        }

        if (e instanceof NullBodyException) {
            ((NullBodyException) e).setMessage(mApplication.getString(R.string.http_response_null_body));
            return e;
        }

        if (e instanceof FileMd5Exception) {
            ((FileMd5Exception) e).setMessage(mApplication.getString(R.string.http_response_md5_error));
            return e;
        }

        // Anything else goes through the same mapping as ordinary requests.
        return requestFail(httpRequest, e);
    }

    /**
     * Returning null means there is no usable cache entry for this request.
     */
    @Nullable
    @Override
    public Object readCache(@NonNull HttpRequest<?> httpRequest, @NonNull Type type, long cacheTime) {

        // 根据请求对象获取对应的缓存 Key
        String key = HttpCacheManager.generateCacheKey(httpRequest);

        // 根据 Key 获取对应的缓存 Value
        String value = HttpCacheManager.readHttpCache(key);
        // Missing, empty or "{}" values count as no cache; writeCache refuses to store the same
        // values.
        if (value == null || "".equals(value) || "{}".equals(value)) {
            return null;
        }

        EasyLog.printLog(httpRequest, "----- read cache key -----");
        EasyLog.printJson(httpRequest, key);

        EasyLog.printLog(httpRequest, "----- read cache value -----");
        EasyLog.printJson(httpRequest, value);

        EasyLog.printLog(httpRequest, "cacheTime = " + cacheTime);
        // HttpCacheManager decides expiry from the key and the caller's cacheTime; an expired
        // entry is treated like a missing one.
        boolean invalidate = HttpCacheManager.isCacheInvalidate(key, cacheTime);
        EasyLog.printLog(httpRequest, "cacheInvalidate = " + invalidate);
        if (invalidate) {
            // 表示缓存过期或者作用范围已经超过
            return null;
        }

        // 将字符串反序列化为指定类型的对象
        return GsonProvider.gson().fromJson(value, TypeToken.get(type));
    }

    /**
     * Returns true only when both the value and its timestamp were stored.
     */
    @Override
    public boolean writeCache(@NonNull HttpRequest<?> httpRequest, @NonNull Response response, @NonNull Object result) {
        // 根据请求对象获取对应的缓存 Key
        String key = HttpCacheManager.generateCacheKey(httpRequest);

        // 将结果对象序列化为字符串
        String value = GsonProvider.gson().toJson(result);
        // A result that serializes to "{}" or nothing is not stored.
        if (value == null || "".equals(value) || "{}".equals(value)) {
            return false;
        }

        EasyLog.printLog(httpRequest, "----- write cache key -----");
        EasyLog.printJson(httpRequest, key);

        EasyLog.printLog(httpRequest, "----- write cache value -----");
        EasyLog.printJson(httpRequest, value);

        boolean writeResult = HttpCacheManager.writeHttpCache(key, value);
        EasyLog.printLog(httpRequest, "writeHttpCacheResult = " + writeResult);

        // Records the current time for this key, after the value has been written.
        boolean refreshResult = HttpCacheManager.setHttpCacheTime(key, System.currentTimeMillis());
        EasyLog.printLog(httpRequest, "refreshHttpCacheTimeResult = " + refreshResult);

        return writeResult && refreshResult;
    }

    @Override
    public void clearCache() {
        // Delegates entirely to HttpCacheManager.
        HttpCacheManager.clearCache();
    }
}
