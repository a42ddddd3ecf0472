/* Stand-in for the Aliyun player's AliPlayerGlobalSettings (com.aliyun.player, not served): process-wide player
 * settings. The stand-in player streams nothing, so it keeps them only as set. */
package com.aliyun.player;

public final class AliPlayerGlobalSettings {
    static boolean sLocalCache;
    static String sCacheDir;
    static boolean sNetworkBalance;

    private AliPlayerGlobalSettings() {
    }

    public static void enableLocalCache(boolean enable, int maxBufferMemoryKB, String localCacheDir) {
        sLocalCache = enable;
        sCacheDir = localCacheDir;
    }

    public static void enableNetworkBalance(boolean enable) {
        sNetworkBalance = enable;
    }
}
