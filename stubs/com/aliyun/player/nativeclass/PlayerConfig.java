/* Stand-in for the Aliyun player's PlayerConfig (com.aliyun.player, not served): the player's tunables. */
package com.aliyun.player.nativeclass;

public final class PlayerConfig {
    /** How often (ms) a playing player reports its position through OnInfoListener. */
    public int mPositionTimerIntervalMs = 500;
    /** Whether the surface is cleared when playback stops. */
    public boolean mClearFrameWhenStop;
}
