/*
 * Message of type SetupBackgroundImage with an image URL that starts empty and long height and
 * With values that are 0 until set.
 */
package com.ixvozo.server.message.receive;

import com.ixvozo.server.common.ReceiveMessageType;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundImageReceiveMessage extends BaseReceiveMessage {
    private String backgroundImageUrl = "";
    private long backgroundImageHeight = 0;
    private long backgroundImageWith = 0;

    public BackgroundImageReceiveMessage() {
        // The field initializers have already run, so only the type needs setting here.
        setType(ReceiveMessageType.SetupBackgroundImage);
    }

    public final long getBackgroundImageHeight() {
        return backgroundImageHeight;
    }

    public final String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public final long getBackgroundImageWith() {
        return backgroundImageWith;
    }

    public final void setBackgroundImageHeight(long height) {
        backgroundImageHeight = height;
    }

    public final void setBackgroundImageUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        backgroundImageUrl = url;
    }

    /**
     * No range check: zero or negative values are stored as given.
     */
    public final void setBackgroundImageWith(long width) {
        backgroundImageWith = width;
    }
}
