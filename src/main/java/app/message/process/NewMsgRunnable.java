/*
 * Fetches new messages from the server in batches and processes them. run sends a GetNewMessage
 * request whose offset and row count come from TimeSync, the queued batches and
 * FetchRowsController. On a reply, a PendingBatch is queued and the dialog messages are split:
 * normal ones go to MsgTaskDispatcher with a BatchTaskCallback, and sharing-group ones go to
 * GroupShareMsgFetcher through MsgProcessor. Finished batches are drained only from the head of
 * pendingBatches, so the persisted offset never passes a batch that is still being processed.
 * handleResponse asks MsgProcessor for another fetch while the server reports more.
 */
package app.message.process;

import android.util.Log;

import com.google.protobuf.Message;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.utils.LogUtils;
import com.yy.imm.bean.LDialog;
import com.yy.imm.monitor.MsgMonitor.GetMsgRecord;
import com.yy.imm.monitor.MsgMonitor.GetNewMsgMonitor;

import app.chat4.IMApi;
import app.address.GatewayIpStore;
import app.chat2.DialogManager;
import app.codes.LookupTables;
import app.endpoint.NettyEndpoint;
import app.endpoint.TimeSync;
import app.listeners.MessageCallback;
import app.message.MessageSeq.PendingMessage;
import app.message.TimeUtilsHolder;
import app.socket.CallbackRunnable;
import app.base3.AppContext;
import event.IntEvent;
import executor.TaskCallback;
import log.LogManager;
import log.TimedLogEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;

import org.telegram.net.PrivateChatRpc.GetNewMessageReq;
import org.telegram.net.PrivateChatRpc.GetNewMessageResp;
import org.telegram.net.RpcStructure.DialogMessage;

public final class NewMsgRunnable implements Runnable {
    /**
     * Batches in request order. run stops fetching while it holds more than five, and only done
     * batches at the head are removed.
     */
    public final LinkedBlockingDeque pendingBatches = new LinkedBlockingDeque();
    /**
     * offset is the value persisted once the batch drains, and timestamp is the response time,
     * used by run's ten-minute stale check.
     */
    public final class PendingBatch {
        public long offset;
        public boolean done;
        public long timestamp;
    }
    /**
     * Receives lifecycle events for the tasks that process one response's normal messages.
     * onAllFinished marks the batch done and drains the queue, and onError may discard the batch
     * so its messages are fetched again.
     */
    public final class BatchTaskCallback implements TaskCallback {
        /**
         * Per-thread state, so onFinish can read the id and start time that onStart stored on the
         * same thread.
         */
        public final ThreadLocal<TaskState> taskLocal = new ThreadLocal<>();
        public final PendingMessage request;
        public final int totalTasks;
        public final GetNewMessageResp response;
        public final PendingBatch batch;
        public final GetMsgRecord record;
        public final class TaskState {
            public int taskId;
            public long startTime;
        }

        @Override
        public void onFirstStart() {
            LogUtils.debug(request.tag, " 开始启动处理消息，任务数: " + totalTasks
                    + " threadName: " + Thread.currentThread().getName());
            this.startTime = System.currentTimeMillis();
        }
        /**
         * Set in onFirstStart and read in onAllFinished to get the total processing time.
         */
        public long startTime;
        public int taskCounter;

        @Override
        public void onStart(long seq) {
            TaskState state = new TaskState();
            state.taskId = ++taskCounter;
            state.startTime = System.currentTimeMillis();
            taskLocal.set(state);
            LogUtils.debug(request.tag, " >>>>>> 任务" + state.taskId
                    + " 启动 token: " + seq
                    + " threadName: " + Thread.currentThread().getName());
        }
        @Override
        public void onFinish(long seq) {
            TaskState state = taskLocal.get();
            LogUtils.debug(request.tag, " <<<<<< processFinish 任务" + state.taskId + " ... token: " + seq
                    + " 耗时: " + (System.currentTimeMillis() - state.startTime)
                    + " threadName: " + Thread.currentThread().getName());
        }
        @Override
        public void onError(long seq, Exception e) {
            String msg = LogUtils.debug(request.tag, " >>>>>> processError " + e.getMessage() + "\n"
                    + Log.getStackTraceString(e));
            LogManager.InstanceHolder.INSTANCE.appendTagged("processMsgException", msg);
            record.handlerException = true;
            record.setEnd();
            // If the batch was already drained or discarded, its offset is settled and nothing
            // more is done.
            if (!pendingBatches.contains(batch)) {
                return;
            }
            // errorCount belongs to the enclosing runnable and is shared by all batches. Going
            // from 0 to 1 and then 1 to 2 discards the batch and retries; on the third error the
            // batch is marked done instead and the count returns to 0.
            if (errorCount < 2) {
                errorCount ++;
                synchronized (NewMsgRunnable.this) {
                    PendingBatch tail;
                    // drop queued batches from the tail back to and including the failed one
                    while (!pendingBatches.isEmpty()) {
                        tail = (PendingBatch) pendingBatches.getLast();
                        if (tail == batch) {
                            pendingBatches.remove(tail);
                            break;
                        }
                        pendingBatches.remove(tail);
                    }
                }
                // The next fetch takes its offset from the remaining queue or TimeSync, so it
                // starts again before the discarded batches.
                MsgProcessor.InstanceHolder.instance.onNewMessageNotify(null);
            }else {
                batch.done = true;
                errorCount = 0;
            }
        }
        @Override
        public void onAllFinished() {
            long totalCost = System.currentTimeMillis() - this.startTime;
            record.totalCostTime = totalCost;
            record.setEnd();
            LogUtils.debug(request.tag, " <<< 所有消息处理任务完成, 所有消息处理耗时: " + record.totalCostTime
                    + " ... threadName: " + Thread.currentThread().getName());
            batch.done = true;
            // handleResponse runs again only if at least one batch left the queue, which lets an
            // offset that was held back trigger a follow-up fetch.
            if (drainCompleted()) {
                handleResponse(NewMsgRunnable.this, request, response);
            }
        }
        public BatchTaskCallback(PendingMessage request, int totalTasks,
                                 GetNewMessageResp response, PendingBatch batch, GetMsgRecord record) {
            this.request = request;
            this.totalTasks = totalTasks;
            this.response = response;
            this.batch = batch;
            this.record = record;
        }
    }
    /**
     * Splits a response by dialog. A dialog counts as sharing-group when its id is above
     * 10000000000 and its last message has the sharing flag. Such a dialog is skipped entirely
     * when its last seqno is at most the dialog's group offset and its last fetch was under 3
     * seconds ago.
     */
    public final void dispatchMessages(PendingMessage request, GetNewMessageResp response,
                                  PendingBatch batch, GetMsgRecord record) {
        HashMap<Long, List<DialogMessage>> normalMap = new HashMap<>();
        Map<Long, List<DialogMessage>> sharedMap = new HashMap<>();
        for (String dialogIdKey : response.getMsgMap().keySet()) {
            long dialogId = Long.valueOf(dialogIdKey);
            LDialog dlg = DialogManager.SingletonHolder.instance.getOrCreateDialog(dialogId);
            List<DialogMessage> msgs = response.getMsgMap().get(dialogIdKey).getDialogMessageList();
            boolean share = dialogId > 10000000000L
                    && msgs.get(msgs.size() - 1).getSharingGroupFlag();
            if (share) {
                DialogMessage lastMsg = msgs.get(msgs.size() - 1);
                if (!(lastMsg.getSeqno() <= dlg.getGroupMsgSeqOffset()
                        && System.currentTimeMillis() - dlg.getLastGetNewMsgTime() < 3000
                )) {
                    // messages before the first sharing-group message are handled as normal ones
                    if (!dlg.getSharingGroupFlag()) {
                        // The last message is flagged, so this search always finds an index. With
                        // flags F,F,T,T it gives 2, and the first two messages are handled as
                        // normal ones.
                        int sharedIndex = -1;
                        for (int i = 0; i < msgs.size(); i++) {
                            if (msgs.get(i).getSharingGroupFlag()) {
                                sharedIndex = i;
                                break;
                            }
                        }
                        if (sharedIndex > 0) {
                            // The prefix is copied into a new list, while msgs keeps a subList
                            // view of the same response list.
                            normalMap.put(dialogId, new ArrayList<>(msgs.subList(0, sharedIndex)));
                            msgs = msgs.subList(sharedIndex, msgs.size());
                        }
                    }
                    sharedMap.put(dialogId, msgs);
                }
            }else {
                normalMap.put(dialogId, msgs);
            }
        }
        boolean hasNormal = normalMap.size() > 0;
        if (hasNormal) {
            BatchTaskCallback callback = new BatchTaskCallback(request, normalMap.size(), response, batch, record);
            MsgTaskDispatcher.dispatch(request, response.getReferenceMap(), normalMap, record, callback);
        }else {
            // With no normal messages nothing will call back, so the batch is done at once.
            // Sharing-group work never holds a batch back.
            batch.done = true;
        }
        if (sharedMap.size() > 0) {
            for (Long dialogId : sharedMap.keySet()) {
                List<DialogMessage> messages = sharedMap.get(dialogId);
                for (DialogMessage msg : messages) {
                    // Each sharing message id is recorded in the monitor record under its dialog.
                    record.putSharingMsgId(dialogId, msg.getMsgId());
                }
                MsgProcessor processor = MsgProcessor.InstanceHolder.instance;
                long id = dialogId;
                // The processor's GroupShareMsgFetcher is created on first use and reused for
                // later dialogs.
                if (processor.dialogState == null) {
                    processor.dialogState = new GroupShareMsgFetcher();
                }
                GroupShareMsgFetcher handler = processor.dialogState;
                // Each dialog's id, its messages and a source label are wrapped with the fetcher
                // and submitted to the processor's receive queue.
                Object[] args = {id, messages, "GetNewMsgRunnable"};
                CallbackRunnable task = new CallbackRunnable(handler);
                task.args = args;
                processor.submitReceive(task);
            }
        }
    }
    @Override
    public final void run() {
        // Only one request may be in flight. After 6 seconds without a reply, a new request is
        // allowed even though state is still 2.
        if (state == 2 && (System.currentTimeMillis() - lastRequestTime < 6000)) {
            LogUtils.debug("GetNewMsgRunnable", " 上一次请求服务器拉取新消息还没有返回或超时，所以丢掉这次请求！！！");
            return;
        }
        // Backpressure. If more than five batches remain after a drain and the head is over 10
        // minutes old, the head is forced done so a later drain can release it. This call still
        // returns without fetching.
        if (pendingBatches.size() > 5) {
            drainCompleted();
            int size = pendingBatches.size();
            if (size > 5) {
                PendingBatch first = (PendingBatch) pendingBatches.getFirst();
                if (System.currentTimeMillis() - first.timestamp > 10*60*1000) {
                    first.done = true;
                }
            }
            LogUtils.debug("GetNewMsgRunnable", " 等待处理的消息太多了，先暂停拉取新消息！！！等待处理数："+ size);
            return;
        }
        TimeSync timeSync = TimeSync.SingletonHolder.instance;
        long serverTime = timeSync.getServerTime();
        if (serverTime < 0L) {
            LogUtils.debug("GetNewMsgRunnable", " 拉取压缩包消息已经拉取了此新消息，所以丢掉这次请求！！！");
            return;
        }
        // state is set to 2 before sending, so the guard at the top of run can reject overlapping
        // calls.
        state = 2;
        LiveEventBus.get(IntEvent.class).post(new IntEvent(9));
        GetNewMessageReq.Builder builder = GetNewMessageReq.newBuilder();
        // The request continues after batches that are queued but not yet persisted. For example,
        // serverTime 100 and a last queued offset of 150 give 150.
        long msgOffset = !pendingBatches.isEmpty()
                ? Math.max(((PendingBatch) pendingBatches.getLast()).offset, timeSync.getServerTime())
                : timeSync.getServerTime();
        builder.setOffset(msgOffset);
        // Each fetch recomputes the row count, so the size keeps adapting between requests.
        int rows = FetchRowsController.InstanceHolder.INSTANCE.computeRows();
        builder.setRows(rows);
        GetNewMessageReq req = builder.build();
        PendingMessage pendingMessage = new PendingMessage(req);
        pendingMessage.retries = 1;
        final long offset = msgOffset;
        lastRequestTime =  System.currentTimeMillis();
        StringBuilder sb = LookupTables.concatWithLong(
                        " >>> 请求服务器拉取新消息 客户端msgOffset : ", offset, " 请求msgSeq: ")
                        .append(pendingMessage.seq);
        String text = LogUtils.debug(pendingMessage.tag, sb.toString());
        LogManager logManager = LogManager.InstanceHolder.INSTANCE;
        // The 8000 ms timeout on this entry is what finishProcessing checks once the reply has
        // been handled.
        logManager.startEntry(pendingMessage.tag, "getNewMessage").timeoutMs = 8000L;
        logManager.tryAppendToEntry(pendingMessage.tag, text);
        NettyEndpoint.getInstance().sendRequest(pendingMessage, new MessageCallback<Message>() {
            @Override
            public void onResult(RpcResponse result) {
                try {
                    if (result.errorCode == 0) {
                        // A successful reply re-enables the single automatic retry after a
                        // failure.
                        timeoutCount = 0;
                        GetNewMessageResp response = (GetNewMessageResp) result.message;
                        long respTime = System.currentTimeMillis();
                        long cost = respTime - lastRequestTime;
                        // Successful and failed replies both feed the latency ring, so slow
                        // failures shrink later fetches.
                        FetchRowsController.InstanceHolder.INSTANCE.recordLatency(cost);
                        String text = LogUtils.debug(pendingMessage.tag,
                                " 服务器成功回包,耗时:" + cost + " req row: " + rows
                                        + " 服务器offset : " + response.getOffset()
                                        + " 服务器seqNo : " + response.getSeqno()
                                        + " 有消息对话：" + response.getMsgMap().keySet());
                        logManager.appendLog(pendingMessage.tag, text);
                        if (cost > 6000L) {
                            text = " GetNewMessage回包时间过长[" + cost + "ms]，"
                                    + " [req] offset=" + offset
                                    + ", sendReqTime=" + lastRequestTime
                                    + "  [resp] offset=" + response.getOffset()
                                    + " , seqno=" + response.getSeqno()
                                    + ", cur gateway: " + GatewayIpStore.getInstance(AppContext.context).currentAddressText();
                            logManager.tryAppendToEntry(pendingMessage.tag, text);
                        }
                        PendingBatch batch = new PendingBatch();
                        // The batch keeps the lower of the offset and seqno: offset 500 with seqno
                        // 480 stores 480.
                        long seqOffset = response.getOffset() < response.getSeqno() ? response.getOffset() : response.getSeqno();
                        batch.offset = seqOffset;
                        batch.timestamp = respTime;
                        if (response.getMsgCount() > 0) {
                            GetMsgRecord record = GetNewMsgMonitor.getInstance().getRecord("" + pendingMessage.seq);
                            record.getNewMsgOffset = offset;
                            record.getNewMsgSeq = pendingMessage.seq;
                            record.startReqTime = lastRequestTime;
                            record.respTime = respTime;
                            record.serverOffset = response.getOffset();
                            record.serverSeqNo = response.getSeqno();
                            // The batch is queued before dispatch so it holds its place in order.
                            // It is done here only if dispatch found no normal messages.
                            pendingBatches.addLast(batch);
                            dispatchMessages(pendingMessage, response, batch, record);
                            if (batch.done) {
                                record.setEnd();
                            }
                        }else {
                            batch.done = true;
                        }
                        // A batch with messages is queued before dispatch and drained here if it
                        // already finished. An empty batch with nothing queued ahead stores the
                        // offset directly without queueing. Otherwise the batch waits in order
                        // behind the others.
                        if (response.getMsgCount() > 0) {
                            drainCompleted();
                        } else if (batch.done && pendingBatches.isEmpty()) {
                            // The offset is only ever raised, and it is stored in the database
                            // each time it grows.
                            if (timeSync.serverTime < seqOffset) {
                                timeSync.serverTime = seqOffset;
                                IMApi.IMApiHolder.instance.db.updateMsgLastOffset(seqOffset);
                            }
                        }else {
                            pendingBatches.addLast(batch);
                        }
                        state = 3;
                        // state 3 clears the in-flight guard. handleResponse then decides whether
                        // to fetch again right away.
                        handleResponse(NewMsgRunnable.this, pendingMessage, response);
                    }else {
                        // Any non-zero error code is treated as a timeout. It is logged, and the
                        // in-flight guard is released.
                        long cost = System.currentTimeMillis() - lastRequestTime;
                        FetchRowsController.InstanceHolder.INSTANCE.recordLatency(cost);
                        String text = LogUtils.debug(pendingMessage.tag,
                                " 服务器回包超时, 耗时: " + cost + "  " + result);
                        LogManager.InstanceHolder.INSTANCE.appendLog(pendingMessage.tag, text);
                        LiveEventBus.get(IntEvent.class).post(new IntEvent(10));
                        state = 3;
                        // Only one automatic retry is made per run of failures, until a successful
                        // reply resets timeoutCount.
                        if (timeoutCount < 1) {
                            ++timeoutCount;
                            MsgProcessor.InstanceHolder.instance.onNewMessageNotify(null);
                        }
                    }
                } catch (Exception e) {
                    // An exception while handling the reply releases the guard and retries in the
                    // same way as a failed reply.
                    LogManager.InstanceHolder.INSTANCE.logError("GetNewMsgRunnable", e);
                    state = 3;
                    if (timeoutCount < 1) {
                        ++timeoutCount;
                        MsgProcessor.InstanceHolder.instance.onNewMessageNotify(null);
                    }
                } finally {
                    // The timed log entry is closed on every path, including after an exception.
                    finishProcessing(NewMsgRunnable.this, pendingMessage);
                }
            }
        });
    }

    /**
     * Counts onError retries across all batches. Only the third consecutive error lets a failed
     * batch pass.
     */
    public int errorCount;
    /**
     * Used by the 6-second in-flight guard and to measure response latency.
     */
    public long lastRequestTime;
    /**
     * Compared with the response offset in handleResponse to decide whether more messages remain.
     */
    public volatile long lastOffset;
    // 1: idle, 2: request in flight, 3: response handled
    public volatile int state = 1;

    /**
     * Pops done batches from the head and stops at the first one not done. With [done 100, running
     * 200, done 300], only 100 is applied. Each popped offset raises serverTime and is persisted
     * only if it is larger. Returns true if anything was popped.
     */
    public final boolean drainCompleted() {
        synchronized (this) {
            boolean completed = false;
            while (!pendingBatches.isEmpty() && (((PendingBatch)pendingBatches.getFirst()).done)) {
                PendingBatch batch = (PendingBatch) pendingBatches.pollFirst();
                if (batch != null) {
                    long offset = batch.offset;
                    TimeSync timeSync = TimeSync.SingletonHolder.instance;
                    if (timeSync.serverTime < offset) {
                        timeSync.serverTime = offset;
                        IMApi.IMApiHolder.instance.db.updateMsgLastOffset(offset);
                    }
                }
                completed = true;
            }
            return completed;
        }
    }

    /**
     * Limits automatic re-fetching after failures to one until the next success.
     */
    public int timeoutCount = 0;

    public static void handleResponse(NewMsgRunnable runnable, PendingMessage pendingMessage, GetNewMessageResp response) {
        // There is more to fetch while the response offset is below the server seqno or below
        // lastOffset. Otherwise the shared dialogFromId is cleared and fetching stops.
        boolean hasMore = response.getOffset() < response.getSeqno() || response.getOffset() < runnable.lastOffset;
        if (hasMore) {
            String text = LogUtils.debug(pendingMessage.tag, " 还有更多新消息 继续拉取 ------> ");
            LogManager.InstanceHolder.INSTANCE.tryAppendToEntry(pendingMessage.tag, text);
            MsgProcessor msgProcessor = MsgProcessor.InstanceHolder.instance;
            msgProcessor.onNewMessageNotify(null);
        }else {
            TimeUtilsHolder.State fromState = TimeUtilsHolder.InstanceHolder.INSTANCE.state;
            if (fromState != null) {
                fromState.dialogFromId = 0L;
            }
            LogUtils.debug(pendingMessage.tag,  "  新消息已拉取完，没有更多新消息了");
            LiveEventBus.get(IntEvent.class).post(new IntEvent(10));
        }
    }

    /**
     * Posts the same event as the end of a fetch. If the timed entry ran past its timeout, a note
     * with the current gateway is added before the entry ends; otherwise the entry is finished
     * normally.
     */
    public static void finishProcessing(NewMsgRunnable runnable, PendingMessage pendingMessage) {
        LiveEventBus.get(IntEvent.class).post(new IntEvent(10));
        LogManager logManager = LogManager.InstanceHolder.INSTANCE;
        TimedLogEntry timedEntry = logManager.getTimedEntry(pendingMessage.tag);
        if (timedEntry != null && timedEntry.isTimedOut()) {
            long cost = System.currentTimeMillis() - timedEntry.startTime;
            String text = " GetNewMessage处理回包消息时间过长[" + cost + "ms]，"
                    + "  cur gateway: " + GatewayIpStore.getInstance(AppContext.context).currentAddressText();
            logManager.tryAppendToEntry(pendingMessage.tag, text);
            logManager.endEntry(pendingMessage.tag);
        }else {
            logManager.finishEntry(timedEntry);
        }
    }
}
