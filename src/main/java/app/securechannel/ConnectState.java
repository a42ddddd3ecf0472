/*
 * Holds connection counters and flags that outlive a restart. restore reads a JSON copy from
 * preferences under "SOCKET_CONN_STATE" and copies each field into this instance, so objects
 * already holding a reference to it see the restored values; TimeoutChecker, for one, keeps it as
 * its stats. toString prints a multi-line dump with times formatted by monthDayTimeFormat.
 */
package app.securechannel;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.SharedPreferencesUtils;
import com.yy.imm.address.SmartAddress;

import java.text.DateFormat;
import java.util.Date;

public final class ConnectState {
    public int continueFailedCounts = 0;
    public long lastConnectTime = 0;
    public int handshakeFailedCounts = 0;
    /**
     * TimeoutChecker updates these success and failure tallies and judges the send success rate
     * from them; it and MsgSendQueue.onRemoved zero them together with reconnectByMsgSend.
     */
    public long sendSuccessTimes;
    public long sendFailedTimes;
    public int reconnectByMsgSend = 0;
    public SmartAddress curConnectedAddress;
    public boolean serverExceptionStopFlag = false;
    public long serverExceptionStartTime;
    public long serverExceptionWaitDelay;
    public boolean isPriorityHttps = false;
    /**
     * Marked transient so it stays out of serialized state; only the Context constructor sets it,
     * and restore needs it to reach preferences.
     */
    public transient Context context;

    @Override
    public final String toString() {
        DateFormat dateFormat = AppUtils.monthDayTimeFormat;
        // A time of zero prints as the epoch date.
        return " \nConnectState:[\n  continueFailedCounts: " + continueFailedCounts + "\n  lastConnectTime: " + dateFormat.format(new Date(lastConnectTime)) + "\n  handshakeFailedCounts: " + handshakeFailedCounts + "\n  sendSuccessTimes: " + sendSuccessTimes + "\n  sendFailedTimes: " + sendFailedTimes + "\n  reconnectByMsgSend: " + reconnectByMsgSend + "\n  curConnectedAddress: " + this.curConnectedAddress + "\n  serverExceptionStopFlag: " + serverExceptionStopFlag + "\n  serverExceptionStartTime: " + dateFormat.format(new Date(serverExceptionStartTime)) + "\n  serverExceptionWaitDelay: " + serverExceptionWaitDelay + "\n  isPriorityHttps: " + isPriorityHttps + "\n]";
    }

    /**
     * Lets JSON.parseObject build the copy that restore reads from; such a copy has no context.
     */
    public ConnectState() {
    }

    public ConnectState(Context context) {
        // Keeps the application context instead of the one passed in, so a short-lived context is
        // not held.
        this.context = context.getApplicationContext();
    }

    public final void restore() {
        try {
            String json = SharedPreferencesUtils.getString(this.context, "SOCKET_CONN_STATE", "");
            // An empty or missing entry leaves every field unchanged. A parse failure is printed
            // and also changes nothing, because fields are copied only after parsing returns.
            if (!TextUtils.isEmpty(json)) {
                ConnectState connectState = JSON.parseObject(json, ConnectState.class);
                this.continueFailedCounts = connectState.continueFailedCounts;
                this.lastConnectTime = connectState.lastConnectTime;
                this.handshakeFailedCounts = connectState.handshakeFailedCounts;
                this.sendSuccessTimes = connectState.sendSuccessTimes;
                this.sendFailedTimes = connectState.sendFailedTimes;
                this.reconnectByMsgSend = connectState.reconnectByMsgSend;
                this.curConnectedAddress = connectState.curConnectedAddress;
                this.serverExceptionStopFlag = connectState.serverExceptionStopFlag;
                this.serverExceptionStartTime = connectState.serverExceptionStartTime;
                this.serverExceptionWaitDelay = connectState.serverExceptionWaitDelay;
                this.isPriorityHttps = connectState.isPriorityHttps;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
