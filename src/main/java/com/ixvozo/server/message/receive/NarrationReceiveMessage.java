/*
 * Narration message with one text field, which is empty by default; setContent throws on null.
 */
package com.ixvozo.server.message.receive;

import com.ixvozo.server.common.ReceiveMessageType;

import kotlin.jvm.internal.Intrinsics;

public final class NarrationReceiveMessage extends BaseReceiveMessage {
    private String content;

    public NarrationReceiveMessage() {
        this.content = "";
        // The type is set to Narration after the content default.
        setType(ReceiveMessageType.Narration);
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }
}
