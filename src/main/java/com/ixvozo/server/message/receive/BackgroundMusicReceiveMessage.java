/*
 * SetupBackgroundMusic message holding a single music URL, which starts empty and cannot be set to
 * null.
 */
package com.ixvozo.server.message.receive;

import com.ixvozo.server.common.ReceiveMessageType;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundMusicReceiveMessage extends BaseReceiveMessage {
    private String backgroundMusicUrl;

    public BackgroundMusicReceiveMessage() {
        this.backgroundMusicUrl = "";
        setType(ReceiveMessageType.SetupBackgroundMusic);
    }

    public final String getBackgroundMusicUrl() {
        return this.backgroundMusicUrl;
    }

    /**
     * Throws on null through Intrinsics; an empty string is accepted.
     */
    public final void setBackgroundMusicUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.backgroundMusicUrl = url;
    }
}
