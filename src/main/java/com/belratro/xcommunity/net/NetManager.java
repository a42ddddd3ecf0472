package com.belratro.xcommunity.net;

public final class NetManager {
   /**
    * Holds only constants.
    */
   public static final NetManager INSTANCE = new NetManager();
   public static final String TAG = "download";
}
