/* Stand-in for the Aliyun player's TrackInfo (com.aliyun.player, not served): a stream of the source. */
package com.aliyun.player.nativeclass;

public final class TrackInfo {
    public int videoWidth;
}
