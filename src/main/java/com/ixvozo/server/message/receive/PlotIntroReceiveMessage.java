/*
 * PlotIntro message holding a single intro text, which is empty by default.
 */
package com.ixvozo.server.message.receive;

import com.ixvozo.server.common.ReceiveMessageType;

import kotlin.jvm.internal.Intrinsics;

public final class PlotIntroReceiveMessage extends BaseReceiveMessage {
    private String content;

    public PlotIntroReceiveMessage() {
        this.content = "";
        // Sets the PlotIntro type code.
        setType(ReceiveMessageType.PlotIntro);
    }

    public final String getContent() {
        return this.content;
    }

    /**
     * Throws on null through Intrinsics; the text is stored as given, without trimming.
     */
    public final void setContent(String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }
}
