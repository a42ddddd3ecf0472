/*
 * Adds two headers to every outgoing request: a token read from the "u.token" entry of a private
 * shared-preferences table, and a deviceType of "1".
 */
package app.http.interceptor;

import android.content.Context;

import java.io.IOException;

import app.codes.LookupTables;

import app.base3.AppContext;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class TokenHeaderInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder newRequestBuilder = request.newBuilder();

        String token = "";
        // If reading the preferences throws, the error is printed and the token stays empty, but
        // the header is still added with that empty value.
        try {
            token = AppContext.context.getSharedPreferences(LookupTables.getShareTableName(2), Context.MODE_PRIVATE).getString("u.token", "");
        } catch (Exception e){
            e.printStackTrace();
        }

        // addHeader appends, so a request that already has a token header ends up with two.
        newRequestBuilder.addHeader("token", token)
                .addHeader("deviceType", "1");

        return chain.proceed(newRequestBuilder.build());
    }
}
