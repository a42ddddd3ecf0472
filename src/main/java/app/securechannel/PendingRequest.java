/*
 * Holds the state of one outstanding RPC request. It copies the seq and a format level from the
 * queued message, then records either a response or a timeout. isFinished joins the two outcomes:
 * once timedOut is set or respMsg is filled, a later handleTimeout call only logs and does not
 * call the callback again.
 */
package app.securechannel;

import com.google.protobuf.Message;
import com.yy.comm.utils.LogUtils;

import app.listeners.MessageCallback;
import app.message.MessageSeq;
import app.message.process.RpcResponse;
import app.rpc.codec.RpcParserRegistry;
import log.LogManager;

/**
 * 待响应请求封装。
 * <p>
 * 记录一次待响应 RPC 请求的状态：超时处理、响应与回调。
 * </p>
 *
 * @param <T> 响应消息类型，extends Message
 */
public final class PendingRequest<T extends Message> {

    /** 消息队列中的请求包 (含 seq/tag) */
    public final MessageSeq.PendingMessage request;
    /** 请求创建时间 (ms) */
    public final long createTime;

    /** 当前 seq 值 */
    public long messageSeq;
    /** 发起者 UIN */
    public long uin;
    /** 目标 CMD ID */
    public int destId;
    /** 已重试次数 */
    public int retryTimes;
    /** 上次发送时间 */
    public long lastSendTime;
    /** 最终响应消息 */
    public Message respMsg;
    public int sendFlags;
    /** 响应回调 */
    public MessageCallback<T> callback;

    /** 是否已超时标记 */
    public volatile boolean timedOut = false;

    /** 响应错误码 (默认 -1) */
    public int errorCode = -1;

    /** 接受的响应 bodyFormat 等级 */
    public int acceptedBodyFormat = 0;
    /** 请求是否已加密 */
    public boolean reqEncrypted;

    /** 安全消息 */
    public SecureMessage secureMessage;

    /**
     * request may be null; then messageSeq and acceptedBodyFormat keep 0 and getTag falls back to
     * the seq-based tag.
     */
    public PendingRequest(MessageSeq.PendingMessage request) {
        this.request = request;
        this.createTime = System.currentTimeMillis();
        if (request != null) {
            messageSeq = request.seq;
            // acceptedBodyFormat is taken from the queued message's retries field, not from a
            // separate format value.
            acceptedBodyFormat = request.retries;
        }
    }

    /**
     * 执行超时处理：构建响应并回调 (error=65521)。
     */
    public void handleTimeout() {
        String tag = getTag();
        String message = LogUtils.d(tag, " process timeout !!!" +
                RpcParserRegistry.getInstance().describeCmd(destId) + "req:" + toString());
        LogManager.InstanceHolder.INSTANCE.appendLog(tag, message);

        // The logging above runs on every call, but only a call on an unfinished request builds a
        // response, so the callback sees the timeout once even if the check fires again.
        if (!isFinished()) {
            timedOut = true;
            // The response has no body and code 65521; errorCode mirrors it so the request itself
            // carries the result after the callback returns.
            RpcResponse resp = new RpcResponse(null, 65521);
            resp.errorMessage = "发送超时";
            errorCode = resp.errorCode;
            if (callback != null) {
                callback.onResult(resp);
            }
        } else {
            LogManager.InstanceHolder.INSTANCE.appendLog(tag,
                    LogUtils.d(tag, " error !! already process timeout done !!!"));
        }
    }

    /** 获取重试信息摘要 */
    public String getRetryInfo() {
        // describeCmd output is appended directly after retryTimes with no separator.
        return "messageSeq: " + messageSeq + "\nretryTimes: " + retryTimes
                + RpcParserRegistry.getInstance().describeCmd(destId);
    }

    @Override
    public String toString() {
        return "messageSeq: " + messageSeq + '\n'
                + "uin: " + uin + '\n'
                + "destId: " + request.destId + '\n'
                + "retryTimes: " + retryTimes
                + RpcParserRegistry.getInstance().describeCmd(destId) + '\n'
                + "isReqEncrypt: " + reqEncrypted + '\n'
                + "acceptedBodyFormat: " + acceptedBodyFormat + '\n'
                + "respMsg: " + respMsg;
    }

    public String getTag() {
        // Example: with no queued message and messageSeq 42, the tag is "msg42".
        return request != null ? request.tag : "msg" + messageSeq;
    }

    public boolean isFinished() {
        // Either outcome ends the request: a filled respMsg with no timeout, or a timeout with no
        // response.
        return timedOut || respMsg != null;
    }
}
