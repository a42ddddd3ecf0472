/* Stand-in for the HeyTap (OPPO) push SDK's DataMessage (com.heytap.msp.push, vendor download, not served): a data
 * message. */
package com.heytap.msp.push.mode;

public final class DataMessage {
    private final String mContent;

    public DataMessage(String content) {
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }

    @Override
    public String toString() {
        return "DataMessage{content=" + mContent + "}";
    }
}
