package com.belratro.xcommunity.net;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;
import com.hjq.http.request.HttpRequest;
import com.belratro.xcommunity.net.api.LoginApi;
import com.belratro.xcommunity.net.api.RefreshTokenApi;
import com.belratro.xcommunity.net.config.RequestHandler;

import java.util.concurrent.TimeUnit;

import user.UserManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class NetManager {
   /**
    * Holds only constants.
    */
   public static final NetManager INSTANCE = new NetManager();
   public static final String TAG = "download";

   private static Context context;
   private static NetTransitInterface netTransitInterface;

   /**
    * Main process: configures EasyHttp once for every request of the app — host and JSON body
    * from BaseServer, replies through RequestHandler, and the stored token added by
    * NetManager$init$1.
    */
   public static void init(Application application) {
      context = application;
      netTransitInterface = UserManager.INSTANCE;
      EasyConfig.with(createClient())
         .setServer(new BaseServer())
         .setHandler(new RequestHandler(application))
         .setInterceptor(new NetManager$init$1())
         .setLogEnabled(isDebuggable(application))
         .into();
   }

   /**
    * Game process: the same configuration, but the token, the reply handler and the login
    * hooks come from the host through NetTransitInterface, since this process has no session of
    * its own.
    */
   public static void setup(Application application, final NetTransitInterface transit) {
      context = application;
      netTransitInterface = transit;
      IRequestHandler handler = transit.getRequestHandler();
      EasyConfig.with(createClient())
         .setServer(new BaseServer())
         .setHandler(handler != null ? handler : new RequestHandler(application))
         .setInterceptor(new IRequestInterceptor() {
            @Override
            public void interceptArguments(HttpRequest<?> httpRequest, HttpParams params, HttpHeaders headers) {
               headers.put("Authorization", String.valueOf(transit.getLoginToken()));
            }

            @Override
            public Request interceptRequest(HttpRequest<?> httpRequest, Request request) {
               // Same rule as NetManager$init$1: renew a token that expires within a day.
               if (!(httpRequest.getRequestApi() instanceof RefreshTokenApi) && !(httpRequest.getRequestApi() instanceof LoginApi)) {
                  long tokenTimeMillis = transit.getTokenExpireTime() * 1000L;
                  long now = System.currentTimeMillis();
                  if (tokenTimeMillis != 0L && now <= tokenTimeMillis && tokenTimeMillis - now < 86400L * 1000L) {
                     transit.refreshToken();
                  }
               }
               return request;
            }
         })
         .setLogEnabled(isDebuggable(application))
         .into();
   }

   public static Context getContext() {
      return context;
   }

   public static NetTransitInterface getNetTransitInterface() {
      return netTransitInterface;
   }

   /**
    * The host's user hooks (signed-in check, login).
    */
   public static NetTransitInterface userManager() {
      return netTransitInterface;
   }

   private static OkHttpClient createClient() {
      return new OkHttpClient.Builder()
         .connectTimeout(10L, TimeUnit.SECONDS)
         .readTimeout(30L, TimeUnit.SECONDS)
         .writeTimeout(30L, TimeUnit.SECONDS)
         .build();
   }

   private static boolean isDebuggable(Context context) {
      return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
   }
}
