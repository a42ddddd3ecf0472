/*
 * Fetches new messages for read-diffusion groups. Each call decides whether a dialog needs a pull,
 * works out the starting offset, records it on the dialog and sends a
 * GetNewSharingGroupMessageReq. A successful non-empty reply goes to MsgTaskDispatcher, and
 * ShareMsgProcessCallback commits the new offset when processing ends, posting another event
 * through MsgProcessor while messages remain. Per-dialog progress lives in FetchState objects in
 * dialogStates, which call, the reply callback and the processing callback all share. Failed
 * requests are retried through retrySharingGroupMsg and failed processing through onTaskError,
 * both by posting a new event.
 */
package app.message.process;

import android.util.Log;

import com.google.protobuf.Message;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.utils.LogUtils;
import com.yy.imm.monitor.MsgMonitor.GetMsgRecord;
import com.yy.imm.monitor.MsgMonitor.GetNewMsgMonitor;
import com.yy.imui.message.bean.LDialog;

import app.address.GatewayIpStore;
import app.base3.AppContext;
import app.chat2.DialogManager;
import app.chat4.IMApi;
import app.endpoint.NettyEndpoint;
import app.listeners.MessageCallback;
import app.message.MessageSeq;
import app.socket.Callback2;
import event.IntEvent;
import executor.TaskCallback;
import log.LogManager;
import log.TimedLogEntry;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.telegram.net.GroupChatRpc;
import org.telegram.net.RpcStructure;

/**
 * 获取群共享消息 读扩散
 *
 */
public final class GroupShareMsgFetcher implements Callback2 {

    /**
     * Holds one FetchState per dialog id, created on first call by computeIfAbsent and never
     * removed in this class.
     */
    public final ConcurrentHashMap<Long, FetchState> dialogStates = new ConcurrentHashMap<>();

    /**
     * Counts request-failure retries for every dialog together. Any successful reply resets it to
     * 0, so after one retry no further request retry happens until some request succeeds.
     */
    public int retryCount = 0;

    @Override
    public final void call(Object... args) {
        if (args == null || args.length < 0) {
            return;
        }
        // Expects args as (dialog id, offset or pushed message list, task label). A Long is a
        // requested offset, a List holds messages already received from the server, and any other
        // type ends the call.
        long dialogId = (long) args[0];
        Object msg = args[1];
        String task = (String) args[2];
        long startOffset = -1;
        List<RpcStructure.DialogMessage> serverNewMsg = null;

        if (msg instanceof Long)
            startOffset = (long) msg;
        else if (msg instanceof List) {
            serverNewMsg = (List<RpcStructure.DialogMessage>) msg;
        } else return;

        // Sets the target seqno for this dialog: a non-negative Long is used as is, otherwise the
        // seqno of the last pushed message, e.g. a list ending at seqno 45 gives 45.
        long maxSeqNo = (startOffset >= 0 ? startOffset :
                serverNewMsg.get(serverNewMsg.size()-1).getSeqno());

        // maxSeqNo only grows, so a later call with a smaller target cannot hide a newer one;
        // onAllFinished compares against it to decide whether to keep pulling.
        final FetchState state = dialogStates.computeIfAbsent(dialogId, k -> new FetchState());
        // 确保记录最大seqNo
        if (state.maxSeqNo < maxSeqNo) state.maxSeqNo = maxSeqNo;

        // 避免频繁请求
        boolean isRecent = state.state == FetchState.STATE_REQUESTING &&
                System.currentTimeMillis() - state.lastRequestTime < 6000;

        // Drops the call while a request started under 6000 ms ago is still marked requesting,
        // e.g. a request started at t=10000 drops a call at 14000 but lets one at 17000 through.
        // The raised maxSeqNo is kept either way.
        if (isRecent) return;

        LDialog dialog = DialogManager.SingletonHolder.instance.getOrCreateDialog(dialogId);

        //1、首先判断传入的服务器消息seqno是否小于GroupMsgSeqOffset
        //如果传入的新消息seqo小于GroupMsgSeqOffset且距离上次拉取不足3秒，就不用去请求服务器了
        if (startOffset == -1) {
            // Ignores pushed messages the stored offset already covers, e.g. last seqno 40 with
            // offset 50, if the previous pull began under 3000 ms ago.
            if (serverNewMsg.get(serverNewMsg.size() - 1).getSeqno() <= dialog.getGroupMsgSeqOffset()) {
                if(System.currentTimeMillis() - dialog.getLastGetNewMsgTime() < 3000){
                    return;
                }
            }
        }

        // The starting offset is the committed offset. If there is none yet (0) and messages were
        // pushed, it is one below the first pushed seqno, e.g. a first seqno of 41 gives 40.
        long seqNo = dialog.getGroupMsgSeqOffset();
        // 如果seqno为 0 ，传入的消息不为空，那么seqno就=传入的第一条消息seqno-1
        if(seqNo == 0 && serverNewMsg != null) {
            seqNo = serverNewMsg.get(0).getSeqno() - 1;
        }
        // An unfinished earlier request at a lower or equal offset wins, e.g. committed 50 and
        // in-progress 30 restart from 30, so that request's range is not skipped.
        if(dialog.getGettingGroupMsgSeqOffset() > 0 && dialog.getGettingGroupMsgSeqOffset() <= seqNo) {
            seqNo = dialog.getGettingGroupMsgSeqOffset();
        }
        // A negative offset, e.g. a first pushed seqno of 0 giving -1, ends the call without a
        // request.
        if (seqNo < 0) {
            LogUtils.log("GetGroupShareMsgRunnable", " 拉取压缩包消息已经拉取了此新消息，所以丢掉这次请求！！！");
            return;
        }
        // 此时, 认为此群需要进行消息拉取 -------------------------
        state.state = FetchState.STATE_REQUESTING;
        // lastRequestTime drives both the 6000 ms guard and the reply latency; the dialog keeps
        // the same time for the 3000 ms check on later pushes.
        state.lastRequestTime = System.currentTimeMillis();
        dialog.setLastGetNewMsgTime(state.lastRequestTime);
        // 群共享消息拉取标记
        dialog.setSharingGroupFlag(true);
        //设置这次请求的seqno
        dialog.setGettingGroupMsgSeqOffset(seqNo);
        // Saves the in-progress offset in DialogManager and through the IM API before sending.
        // CheckGroupSharingTask re-posts this offset for dialogs the IM API lists as still
        // fetching, and a successful reply sets it back to 0.
        DialogManager.SingletonHolder.instance.putDialog(dialog);
        IMApi.IMApiHolder.instance.db.saveDialog(dialog);

        GroupChatRpc.GetNewSharingGroupMessageReq.Builder req = GroupChatRpc.GetNewSharingGroupMessageReq.newBuilder();
        req.setGroupId(dialogId);
        req.setOffset(seqNo);
        // Takes the page size from FetchRowsController, which receives each reply's latency
        // through recordLatency on both the success and error paths.
        int row = FetchRowsController.InstanceHolder.INSTANCE.computeRows();
        req.setRows(row);

        MessageSeq.PendingMessage pending = new MessageSeq.PendingMessage(req.build());
        pending.retries = 1;
        LogUtils.log(pending.tag, " taskId: " + task + " 调用 GetGroupShareMsgRunnable: " + pending);

        String logmsg = LogUtils.log(pending.tag, (" >>> 请求服务器拉取读扩散新消息 客户端msgOffset : " + seqNo
                + " 请求msgSeq: " + pending.seq));
        // Opens a timed log entry for this request tag; the finally block either reports and
        // finishes it when over 8000 ms or releases it.
        LogManager.InstanceHolder.INSTANCE.startEntry(pending.tag, "GetGroupShareMsgRunnable").timeoutMs = 8000;
        LogManager.InstanceHolder.INSTANCE.tryAppendToEntry(pending.tag, logmsg);
        // An effectively final copy of seqNo is needed because seqNo was reassigned above and
        // cannot be captured by the anonymous callback.
        final long requestOffset = seqNo;
        NettyEndpoint.getInstance().sendRequest(pending, new MessageCallback<Message>() {
            @Override
            public final void onResult(RpcResponse rpcResponse) {
                try {
                    if (rpcResponse.errorCode == 0) {
                        retryCount = 0;
                        long cost = System.currentTimeMillis() - state.lastRequestTime;
                        // Clears the in-progress offset on the shared dialog object; onAllFinished
                        // persists it later together with the new committed offset.
                        dialog.setGettingGroupMsgSeqOffset(0);
                        GroupChatRpc.GetNewSharingGroupMessageResp response =
                                (GroupChatRpc.GetNewSharingGroupMessageResp) rpcResponse.message;
                        FetchRowsController.InstanceHolder.INSTANCE.recordLatency(cost);

                        String log = LogUtils.log(pending.tag, " 共享消息服务器成功回包,耗时:" + cost + " req row: " + row + " " +
                                dialogId + " new msg size: " + response.getDialogMessageList().size());
                        LogManager.InstanceHolder.INSTANCE.appendLog(pending.tag, log);
                        // 群消息
                        if (response.getDialogMessageList().size() > 0) {
                            // Fills the monitor record, keyed by the request seq, with the request
                            // offset, start time and the server's end offset and seqno;
                            // ShareMsgProcessCallback later closes it with setEnd.
                            GetMsgRecord record = GetNewMsgMonitor.getInstance().getRecord(pending.seq+"");
                            record.getNewMsgOffset = requestOffset;
                            record.getNewMsgSeq = pending.seq;
                            record.startReqTime = state.lastRequestTime;
                            record.serverOffset = response.getEndOffset();
                            record.serverSeqNo = response.getSeqno();
                            record.isSharingMsg = true;
                            record.respTime = System.currentTimeMillis();
                            HashMap<Long, List<RpcStructure.DialogMessage>> groupMessage = new HashMap<>(1);
                            groupMessage.put(dialogId, response.getDialogMessageList());
                            // state stays requesting here; ShareMsgProcessCallback moves it to
                            // idle or retrying when processing finishes or fails.
                            MsgTaskDispatcher.dispatch(pending, response.getReferenceMap(), groupMessage,
                                    record, new ShareMsgProcessCallback(pending, (com.yy.imm.bean.LDialog) dialog,
                                            response, state, record));
                        } else {
                            // An empty page ends the fetch without changing the committed offset.
                            state.state = FetchState.STATE_IDLE;
                            LiveEventBus.get(IntEvent.class).post(new IntEvent(10));
                            String l1 = LogUtils.log(pending.tag, " <<< 没有拉取到读扩散新消息");
                            LogManager.InstanceHolder.INSTANCE.tryAppendToEntry(pending.tag, l1);
                        }
                    } else {
                        long cost = System.currentTimeMillis() - state.lastRequestTime;
                        FetchRowsController.InstanceHolder.INSTANCE.recordLatency(cost);
                        LogUtils.log(pending.tag, " 拉取读扩散消息失败或超时, 耗时: " + cost + "  " + rpcResponse);
                        LiveEventBus.get(IntEvent.class).post(new IntEvent(10));
                        // Retries with maxSeqNo as the offset argument, so the new call targets
                        // the highest seqno seen rather than the failed request's offset.
                        retrySharingGroupMsg(state, dialog.getDialogId(), state.maxSeqNo);
                    }
                } catch (Exception e) {
                    // Exceptions thrown while handling the reply, including during dispatch, are
                    // treated like a failed request.
                    retrySharingGroupMsg(state, dialog.getDialogId(), state.maxSeqNo);
                    LogManager.InstanceHolder.INSTANCE.logError("GetGroupShareMsgException", e);
                } finally {
                    // 回包处理耗时过长时记录当前网关
                    LogManager logManager = LogManager.InstanceHolder.INSTANCE;
                    TimedLogEntry entry = logManager.getTimedEntry(pending.tag);
                    // entry is null when no entry exists for the tag. Only a timed-out entry gets
                    // the slow-reply log with the current gateway before it is finished.
                    if (entry != null && entry.isTimedOut()) {
                        long elapsed = System.currentTimeMillis() - entry.startTime;
                        String slowLog = " GetGroupShareMsgRunnable处理回包消息时间过长[" + elapsed
                                + "ms]，  cur gateway: "
                                + GatewayIpStore.getInstance(AppContext.context).currentAddressText();
                        logManager.tryAppendToEntry(pending.tag, slowLog);
                        logManager.endEntry(pending.tag);
                    } else {
                        logManager.finishEntry(entry);
                    }
                }
            }

        });
    }

    /**
     * Sets the state to idle first so the posted event is not dropped by the 6000 ms guard in
     * call. Only the first failure since the last success posts a retry, e.g. retryCount 0 retries
     * and becomes 1, and a second failure on any dialog posts nothing.
     */
    private void retrySharingGroupMsg(FetchState state, long dialogId, long maxSeqNo){
        state.state = FetchState.STATE_IDLE;
        if(retryCount < 1){
            retryCount++;
            //重试时带上记录的最大seqno
            MsgProcessor.InstanceHolder.instance.postEvent(dialogId, maxSeqNo, "消息请求超时或异常，重新请求");
        }
    }

    /**
     * Receives MsgTaskDispatcher lifecycle events for one fetched page. It holds the request,
     * dialog, reply, per-dialog state and monitor record needed to commit the page or re-request
     * it.
     */
    public final class ShareMsgProcessCallback implements TaskCallback {
        public final MessageSeq.PendingMessage task;
        public final com.yy.imm.bean.LDialog dialog;
        public final GroupChatRpc.GetNewSharingGroupMessageResp response;
        public final FetchState state;
        public final GetMsgRecord record;

        public ShareMsgProcessCallback(MessageSeq.PendingMessage task, com.yy.imm.bean.LDialog dialog,
                                GroupChatRpc.GetNewSharingGroupMessageResp response, FetchState state, GetMsgRecord record) {
            this.task = task;
            this.dialog = dialog;
            this.response = response;
            this.state = state;
            this.record = record;
        }

        /**
         * Set by onFirstStart and read by onAllFinished for the total processing time.
         */
        public long startTime;
        /**
         * Replaced on every onTaskStart and read by onTaskProcessFinish for the elapsed time of a
         * task.
         */
        public StartMark startMark;
        /**
         * Set by onError when this page is re-requested, so onAllFinished skips the commit.
         */
        private volatile boolean retrying;

        @Override
        public final void onFirstStart() {
            LogUtils.log(task.tag, " 开始启动处理读扩散消息 threadName: " + Thread.currentThread().getName() + " " + dialog.getDialogId());
            startTime = System.currentTimeMillis();
        }

        @Override
        public final void onStart(long token) {
            startMark = new StartMark();
            startMark.time = System.currentTimeMillis();
            LogUtils.log(task.tag, " >>>>>> 读扩散任务启动 token: " + token + " threadName: " +
                    Thread.currentThread().getName() + " " + dialog.getDialogId());
        }

        @Override
        public final void onFinish(long token) {
            LogUtils.log(task.tag, " <<<<<< processFinish 任务完成 ... token: " + token + " 耗时: " +
                    (System.currentTimeMillis() - startMark.time) + " threadName: " + Thread.currentThread().getName()
                    + " " + dialog.getDialogId());
        }

        @Override
        public final void onError(long token, Exception e) {
            String msg = LogUtils.log(task.tag, " >>>>>> processError " + e.getMessage() + "\n" + Log
                    .getStackTraceString(e) + " " + dialog.getDialogId());
            LogManager.InstanceHolder.INSTANCE.appendTagged("processMsgException", msg);
            record.handlerException = true;
            record.setEnd();
            // Allows up to two processing retries per dialog, separate from the fetcher-wide
            // request retry: retryCount 0 and 1 retry, while 2 resets to 0 and gives up. The
            // retrying flag makes onAllFinished skip the offset commit.
            if(state.retryCount < 2) {
                retrying = true;
                state.state = FetchState.STATE_RETRYING;
                state.retryCount++;
                // Posts the failed page's request offset, so the same range is pulled again.
                MsgProcessor.InstanceHolder.instance.postEvent(dialog.getDialogId(), record.getNewMsgOffset,
                        "读扩散消息处理异常，重新请求");
            } else {
                // After giving up the state becomes idle, so a later onAllFinished commits the
                // offset from this reply.
                state.retryCount = 0;
                state.state = FetchState.STATE_IDLE;
            }
        }

        @Override
        public final void onAllFinished() {
            record.totalCostTime = System.currentTimeMillis() - startTime;
            record.setEnd();
            LogUtils.log(task.tag, " <<< 所有读扩散消息处理完成, 所有消息处理耗时: " + record.totalCostTime + " ... threadName: " +
                    Thread.currentThread().getName() + " " + dialog.getDialogId());
            // A retrying page commits nothing, keeping the committed offset where it was for the
            // re-request.
            if (!retrying) {
                // The committed offset is the smaller of the reply's end offset and seqno, e.g.
                // end offset 120 and seqno 150 give 120. If that is 0 and messages arrived, the
                // last message's seqno is used.
                long curSeqNo = response.getEndOffset() < response.getSeqno() ?
                        response.getEndOffset() : response.getSeqno();

                if (curSeqNo == 0 && response.getDialogMessageList().size() > 0) {
                    curSeqNo = response.getDialogMessage(response.getDialogMessageCount() - 1).getSeqno();
                }
                // Persists both the new committed offset and the in-progress offset cleared in
                // onResult.
                dialog.setGroupMsgSeqOffset(curSeqNo);

                DialogManager.SingletonHolder.instance.putDialog((LDialog) dialog);
                IMApi.IMApiHolder.instance.db.saveDialog((LDialog) dialog);
                state.state = FetchState.STATE_IDLE;
                // 本次请求后 的seqNo比服务器回来最大的数小，或者比之前的记录的数小，那说明还有新消息
                boolean needContinue = !(curSeqNo >= response.getSeqno()
                        && curSeqNo >= state.maxSeqNo);

                if (needContinue) {
                    LogUtils.log("GetGroupShareMsgRunnable", " 读扩散还有新消息 继续拉取 ---------> " + dialog.getDialogId() + " 当前seqNo: " + curSeqNo + " 最大seqNo: " + response.getSeqno() + " " + state.maxSeqNo);
                    // 三个参数 dialogId - seqNo - task描述
                    MsgProcessor.InstanceHolder.instance.postEvent(dialog.getDialogId(), response.getSeqno(),
                            "GetGroupShareMsgRunnable");
                } else {
                    LogUtils.log("GetGroupShareMsgRunnable", " 读扩散群没有新消息 " + dialog.getDialogId() + " 当前seqNo: " + curSeqNo + " 最大seqNo: " + response.getSeqno() + " " + state.maxSeqNo);
                    LiveEventBus.get(IntEvent.class).post(new IntEvent(10));
                }
            }
        }

        public final class StartMark {
            public long time;
        }
    }

    /**
     * Tracks fetch progress for one dialog. state and maxSeqNo are volatile; call and both
     * callbacks read and write them.
     */
    public final class FetchState {
        static final int STATE_INIT = 1;        // 初始
        static final int STATE_REQUESTING = 2;  // 请求中
        static final int STATE_IDLE = 3;        // 已完成
        static final int STATE_RETRYING = 4;    // 处理异常，重新请求中
        /**
         * Counts processing retries made by onTaskError, capped at 2 and reset to 0 when it gives
         * up.
         */
        public int retryCount;
        public volatile int state = STATE_INIT;  // 状态: 1-初始 2-请求中 3-已完成 4-处理异常重新请求中
        public long lastRequestTime;    // 最后请求时间
        public volatile long maxSeqNo;  // 最大seqNo
    }
}
