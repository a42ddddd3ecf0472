/* Stand-in for the Honor push SDK's HonorPushDataMsg (com.hihonor.push.sdk, vendor repository, not served): a data
 * message. */
package com.hihonor.push.sdk;

public final class HonorPushDataMsg {
    private final String mData;

    public HonorPushDataMsg(String data) {
        mData = data;
    }

    public String getData() {
        return mData;
    }
}
