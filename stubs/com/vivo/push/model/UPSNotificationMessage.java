/* Stand-in for the vivo push SDK's UPSNotificationMessage (com.vivo.push, not served): a notification message. */
package com.vivo.push.model;

public final class UPSNotificationMessage {
    private final String mContent;

    public UPSNotificationMessage(String content) {
        mContent = content;
    }

    @Override
    public String toString() {
        return "UPSNotificationMessage{" + mContent + "}";
    }
}
