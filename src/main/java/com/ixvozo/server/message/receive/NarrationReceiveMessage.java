package com.ixvozo.server.message.receive;

import com.ixvozo.server.common.ReceiveMessageType;

import ne.k_2;

public final class NarrationReceiveMessage extends BaseReceiveMessage {
    private String content;

    public NarrationReceiveMessage() {
        this.content = "";
        // Fixes the type to Narration; the content starts empty.
        setType(ReceiveMessageType.Narration);
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        k_2.f(content, "<set-?>");
        this.content = content;
    }
}
