/* Stand-in for MiPush's MiPushMessage (com.xiaomi.mipush.sdk, vendor download, not served): a pushed message. */
package com.xiaomi.mipush.sdk;

public final class MiPushMessage {
    private final String mContent;

    public MiPushMessage(String content) {
        mContent = content;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + mContent + "}";
    }
}
