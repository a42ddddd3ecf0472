/*
 * Outgoing message tagged "Json" that carries a prebuilt JSON string as its content, serialized by
 * toString together with the inherited type field.
 */
package com.ixvozo.server.message.send;

import kotlin.jvm.internal.Intrinsics;

public final class JsonMessage extends BaseSendMessage {
    private String jsonContent = "";

    public JsonMessage() {
        setType("Json");
    }

    public final String getJsonContent() {
        return this.jsonContent;
    }

    public final void setJsonContent(String jsonContent) {
        Intrinsics.checkNotNullParameter(jsonContent, "<set-?>");
        this.jsonContent = jsonContent;
    }
}
