/* Stand-in for the Aliyun player's ErrorInfo (com.aliyun.player, Aliyun's own repository, not served): what went
 * wrong. */
package com.aliyun.player.bean;

public final class ErrorInfo {
    private final String mMsg;

    public ErrorInfo(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
