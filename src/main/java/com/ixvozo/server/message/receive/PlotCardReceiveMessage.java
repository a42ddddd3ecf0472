/*
 * PlotCard message with a title, a video URL and a cover URL; all start as empty strings and their
 * setters reject null.
 */
package com.ixvozo.server.message.receive;

import com.ixvozo.server.common.ReceiveMessageType;

import kotlin.jvm.internal.Intrinsics;

public final class PlotCardReceiveMessage extends BaseReceiveMessage {
    private String title = "";
    private String videoUrl = "";
    private String coverUrl = "";

    public PlotCardReceiveMessage() {
        // Only the type is set here; the three strings come from field initializers.
        setType(ReceiveMessageType.PlotCard);
    }

    public final String getCoverUrl() {
        return coverUrl;
    }

    public final String getTitle() {
        return title;
    }

    public final String getVideoUrl() {
        return videoUrl;
    }

    public final void setCoverUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        coverUrl = url;
    }

    /**
     * Takes any non-null text, including an empty string.
     */
    public final void setTitle(String text) {
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        title = text;
    }

    /**
     * No URL format check; the string is stored as given.
     */
    public final void setVideoUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        videoUrl = url;
    }
}
