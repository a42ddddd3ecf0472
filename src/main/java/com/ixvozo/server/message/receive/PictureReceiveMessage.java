/*
 * Picture message with an image URL, empty by default, and long height and With values that start
 * at 0; only the URL setter checks for null.
 */
package com.ixvozo.server.message.receive;

import com.ixvozo.server.common.ReceiveMessageType;

import kotlin.jvm.internal.Intrinsics;

public final class PictureReceiveMessage extends BaseReceiveMessage {
    private String imageUrl = "";
    private long imageHeight = 0;
    private long imageWith = 0;

    public PictureReceiveMessage() {
        // Field initializers have already run, so only the Picture type is set here.
        setType(ReceiveMessageType.Picture);
    }

    public final long getImageHeight() {
        return imageHeight;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final long getImageWith() {
        return imageWith;
    }

    public final void setImageHeight(long height) {
        imageHeight = height;
    }

    public final void setImageUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        imageUrl = url;
    }

    /**
     * Stores any long, including 0 or negative values.
     */
    public final void setImageWith(long width) {
        imageWith = width;
    }
}
