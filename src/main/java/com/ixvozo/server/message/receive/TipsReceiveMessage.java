/*
 * Holds a text tip under the "Tips" tag, with content left as an empty string when the JSON has
 * none.
 */
package com.ixvozo.server.message.receive;

public final class TipsReceiveMessage extends BaseReceiveMessage {

    private String content = "";

    public TipsReceiveMessage() {
        setType("Tips");
    }

    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }
}
