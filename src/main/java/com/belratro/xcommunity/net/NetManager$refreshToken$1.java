/*
 * Callback for the background token refresh. On success it stores the new token and its expiry in
 * SessionPrefs, where NetManager$init$1 reads them for later requests.
 */
package com.belratro.xcommunity.net;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.bean.LoginBean;
import com.belratro.xcommunity.net.config.HttpData;

import kotlin.reflect.KProperty;

import app.ui.layout.SessionPrefs;

public final class NetManager$refreshToken$1 extends HttpCallbackProxy<HttpData<LoginBean>> {
   public void onHttpSuccess(HttpData<LoginBean> response) {
      HttpData<LoginBean> data = response;
      super.onHttpSuccess(data);
      // A null envelope or null data leaves the stored token and expiry unchanged.
      if (data != null) {
         LoginBean result = data.getData();
         if (result != null) {
            SessionPrefs prefs = SessionPrefs.INSTANCE;
            String token = result.getToken();
            KProperty<Object>[] properties = SessionPrefs.sessionProperties;
            SessionPrefs.loginToken.setValue(prefs, properties[4], token);
            int tokenExpireTime = result.getToken_expire_time();
            Integer boxedExpireTime = tokenExpireTime;
            // The expiry is stored boxed, as the Integer that NetManager$init$1 reads back through
            // Number.
            SessionPrefs.tokenExpireTime.setValue(prefs, properties[5], boxedExpireTime);
         }
      }

   }

   public NetManager$refreshToken$1() {
      super(null);
   }

   /**
    * A failed refresh changes nothing stored, so the old token and expiry stay in place.
    */
   public void onHttpFail(Exception e) {
      super.onHttpFail(e);
   }
}
