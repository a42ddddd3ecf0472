/* Stand-in for the Aliyun player's InfoBean (com.aliyun.player, not served): a playback notice, e.g. the current
 * position. */
package com.aliyun.player.bean;

public final class InfoBean {
    /** The kinds of notice the stand-in player sends. */
    public enum InfoCode {
        CurrentPosition
    }

    private final InfoCode mCode;
    private final long mExtraValue;

    public InfoBean(InfoCode code, long extraValue) {
        mCode = code;
        mExtraValue = extraValue;
    }

    public InfoCode getCode() {
        return mCode;
    }

    /** For CurrentPosition, the position in ms. */
    public long getExtraValue() {
        return mExtraValue;
    }
}
