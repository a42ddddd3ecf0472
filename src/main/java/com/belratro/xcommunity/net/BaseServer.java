package com.belratro.xcommunity.net;

import com.hjq.http.config.IRequestBodyStrategy;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.RequestBodyType;

/**
 * Request server for EasyHttp: every request goes to getHost() with a JSON body. The test and
 * dev hosts are never returned.
 */
public final class BaseServer implements IRequestServer {
   public static final Companion Companion = new Companion();
   private static final boolean isOfficial = true;
   private static final String TEST_HOST = "http://test.api.service.example/";
   private static final String DEV_HOST = "https://test.api.service.example/";
   private static final String OFFICIAL = "https://api.service.example/";
   private static final String BASE_DOMAIN = "https://api.service.example/";
   private static final String USER_SERVICE_AGREEMENT = "https://service.example/serviceAgreement/";
   private static final String PRIVATE_AGREEMENT = "https://service.example/privacyPolicy/";
   private static final String ACCOUNT_CANCELL = "https://service.example/accountCancell/";

   /**
    * The agreement and cancellation page addresses are fixed and independent of getHost.
    */
   public static final String getAccountCancellUrl() {
      return ACCOUNT_CANCELL;
   }

   public static final String getPrivateAgreementUrl() {
      return PRIVATE_AGREEMENT;
   }

   public static final String getUserServiceAgreementUrl() {
      return USER_SERVICE_AGREEMENT;
   }

   /**
    * The system property xcommunity.api.host, when set, names another API host (the local
    * stand-in, stubs/server); otherwise BASE_DOMAIN.
    */
   public String getHost() {
      return System.getProperty("xcommunity.api.host", BASE_DOMAIN);
   }

   public IRequestBodyStrategy getBodyType() {
      // Parameters are sent as a JSON body, not as form fields.
      IRequestBodyStrategy strategy = RequestBodyType.JSON;
      return strategy;
   }

   public static final class Companion {
   }
}
