/*
 * Interceptor that EasyHttp runs for each request once NetManager.init installs it. It sets the
 * Authorization header from the stored login token. Before a request goes out, it starts a
 * background refresh through RefreshTokenApi and NetManager$refreshToken$1 when the stored expiry
 * is less than a day away. Both reads use the SessionPrefs property indices 4 and 5, the same ones
 * NetManager$refreshToken$1 writes with.
 */
package com.belratro.xcommunity.net;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.belratro.xcommunity.net.api.LoginApi;
import com.belratro.xcommunity.net.api.RefreshTokenApi;

import kotlin.reflect.KProperty;

import okhttp3.Request;
import okhttp3.Response;

import app.ui.layout.SessionPrefs;

public final class NetManager$init$1 implements IRequestInterceptor {
   @Override
   public void interceptArguments(HttpRequest<?> httpRequest, HttpParams params, HttpHeaders headers) {
      SessionPrefs prefs = SessionPrefs.INSTANCE;
      KProperty<Object> property = SessionPrefs.sessionProperties[4];
      // String.valueOf turns a null token into the text null, so a request without a stored token
      // still gets the header.
      headers.put("Authorization", String.valueOf((String) SessionPrefs.loginToken.getValue(prefs, property)));
   }

   public Request interceptRequest(HttpRequest<?> httpRequest, Request request) {
      // Skipping RefreshTokenApi stops the refresh request, which passes through here too, from
      // starting yet another refresh; LoginApi calls skip the check as well.
      if (!(httpRequest.getRequestApi() instanceof RefreshTokenApi) && !(httpRequest.getRequestApi() instanceof LoginApi)) {
         SessionPrefs prefs = SessionPrefs.INSTANCE;
         KProperty<Object> property = SessionPrefs.sessionProperties[5];
         int tokenExpire = ((Number) SessionPrefs.tokenExpireTime.getValue(prefs, property)).intValue();
         // Zero means no expiry is stored, so no refresh is tried.
         if (tokenExpire != 0) {
            long currentTimestamp = System.currentTimeMillis();
            // The stored expiry time is in seconds.
            long tokenTimeMillis = tokenExpire * 1000L;
            // An expiry already past starts no refresh. Example: an expiry of 10,000 s becomes
            // 10,000,000 ms; at 9,000,000 ms the gap is 1,000,000 ms, under 86,400,000, so a
            // refresh starts.
            if (currentTimestamp <= tokenTimeMillis) {
               long silentRefreshInterval = tokenTimeMillis - currentTimestamp;
               // Refresh the token in the background once it expires within a day.
               if (silentRefreshInterval < 86400L * 1000L) {
                  ((GetRequest) EasyHttp.get(ApplicationLifecycle.getInstance())
                     .api(new RefreshTokenApi()))
                     .request(new NetManager$refreshToken$1());
               }
            }
         }
      }

      Request interceptedRequest = IRequestInterceptor.super.interceptRequest(httpRequest, request);
      return interceptedRequest;
   }

   public Response interceptResponse(HttpRequest<?> httpRequest, Response response) {
      Response interceptedResponse = IRequestInterceptor.super.interceptResponse(httpRequest, response);
      return interceptedResponse;
   }
}
