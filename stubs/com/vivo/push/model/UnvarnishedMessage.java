/* Stand-in for the vivo push SDK's UnvarnishedMessage (com.vivo.push, vendor download, not served): a pass-through
 * message. */
package com.vivo.push.model;

public final class UnvarnishedMessage {
    private final String mMessage;

    public UnvarnishedMessage(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
