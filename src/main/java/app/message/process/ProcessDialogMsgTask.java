/*
 * Decodes and stores one dialog's part of a fetched batch, using the dialog id as its token. run
 * opens a timed log entry keyed by tag and fills a DialogSyncProcessor from the endpoint's
 * NewMsgHandler with the messages. After decoding, it saves the messages and media files, posts a
 * ChatEvent, updates the dialog's top message, sends notifications to the main thread and
 * refreshes the unread total. Timing is written to the per-dialog record of the GetMsgRecord.
 */
package app.message.process;

import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.utils.EventDispatcher;
import com.yy.comm.utils.LogUtils;
import com.yy.imm.monitor.MsgMonitor.GetMsgRecord;
import com.yy.imui.message.bean.LFile;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.notification.NotificationObject;

import app.address.GatewayIpStore;
import app.chat.sync.DialogBriefInfoHandler;
import app.chat.sync.DialogSyncProcessor;
import app.chat.sync.NotificationDispatcher;
import app.chat2.DialogManager;
import app.chat4.IMApi;
import app.endpoint.NettyEndpoint;
import app.message.MessageSeq;
import app.base3.AppContext;
import event.ChatEvent;
import executor.TokenRunnable;
import log.LogManager;
import log.TimedLogEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.telegram.net.PrivateChatRpc;
import org.telegram.net.RpcStructure;

/**
 * 解码和持久化消息
 */
public final class ProcessDialogMsgTask implements TokenRunnable {

	public final String tag;
	public final long   token;
	/**
	 * Taken at construction, so the first log line shows how long the task waited in its pool.
	 */
	public final long   startTime;
	public final List<RpcStructure.DialogMessage>                dialogMessages;
	public final Map<String, RpcStructure.ReferenceDialogMessage> refDialogMessages;
	public final GetMsgRecord      msgRecord;
	public final GetMsgRecord.DialogRecord dialogRecord;

	public ProcessDialogMsgTask(long token,
							MessageSeq.PendingMessage request,
							Map<String, RpcStructure.ReferenceDialogMessage> refDialogMessages,
							List<RpcStructure.DialogMessage> dialogMessages,
							GetMsgRecord msgRecord) {
		this.token = token;
		this.refDialogMessages = refDialogMessages;
		this.dialogMessages = dialogMessages;
		this.msgRecord   = msgRecord;
		// Throws if msgRecord is null; the dialog record is fetched by the same token again later
		// for the processor's context.
		this.dialogRecord = msgRecord.getDialogRecord(token);
		// Joins the request tag and the dialog id, for example "sync" and 42 give "sync_42"; this
		// string keys every log-entry call in run.
		this.tag = request.tag + "_" + token;
		this.startTime = System.currentTimeMillis();
	}

	@Override
	public long getToken() {
		return token;
	}

	@Override
	public void run() {
		final LogManager logManager = LogManager.InstanceHolder.INSTANCE;
		String startMsg = LogUtils.d(tag, " 开始处理消息，等待处理时间: " + (System.currentTimeMillis() - startTime));
		TimedLogEntry timedLogEntry = logManager.startEntry(tag, "processNewMessage");
		// The entry is backdated to construction time, so queue wait counts toward the 6000 ms
		// timeout.
		timedLogEntry.startTime = startTime;
		timedLogEntry.timeoutMs = 6 * 1000;
		logManager.tryAppendToEntry(tag, startMsg);
		// This is the placeholder task that MsgTaskDispatcher makes for an empty batch; it closes
		// its entry and returns without setting any timing on dialogRecord.
		if (dialogMessages == null) {
			String nullMsg = LogUtils.d(tag, " 消息为null, 不用处理!!!");
			logManager.tryAppendToEntry(tag, nullMsg);
			timedLogEntry.setEnd();
			return;
		}

		final long startHandlerTime = System.currentTimeMillis();
		dialogRecord.startHandlerTime = startHandlerTime;
		NewMsgHandler endpointInfo = NettyEndpoint.getInstance().endpointInfo;
		// Without a handler, decoding and saving are skipped, but completion logging and costTime
		// still run below.
		if (endpointInfo != null) {
			DialogSyncProcessor context = endpointInfo.createContext();
			context.dialogId = token;
			context.logTag = tag;
			context.referenceMsgMap = refDialogMessages;
			context.dialogMessages = dialogMessages;
			context.msgRecord = msgRecord;
			context.dialogRecord = msgRecord.getDialogRecord(token);
			context.processNewMessages();  // 解析消息
			// An empty title triggers an asynchronous brief-dialog request for this dialog id;
			// DialogBriefInfoHandler receives the reply along with this context.
			if (TextUtils.isEmpty(context.currentDialog.dialogTitle)) {
				PrivateChatRpc.GetBriefDialogListReq.Builder builder = PrivateChatRpc.GetBriefDialogListReq.newBuilder();
				builder.addDestId(context.dialogId);
				String briefMsg = LogUtils.d(context.logTag, " 开始getDialogBriefInfo dialogId: " + context.dialogId);
				logManager.tryAppendToEntry(context.logTag, briefMsg);
				NettyEndpoint.getInstance().sendRequest(new MessageSeq.PendingMessage(builder.build()), new DialogBriefInfoHandler(context));
			}

			// 持久化DB & 更新UI
			ArrayList<LMessage> decodedMessages = context.newMessages;
			ArrayList<LMessage> undecryptedMessages = context.pendingMessages;
			LMessage lastMessage = context.lastMessage;
			String saveMsg = LogUtils.d(context.logTag, " 开始批量保存到数据库和更新UI:\n title: " + context.currentDialog.dialogTitle
											+ " 消息数： " + decodedMessages.size() + " 未解密消息数：" + undecryptedMessages.size()
											+ "\n last msg:" + (lastMessage != null ? lastMessage.getMsgPostContent() : ""));
			logManager.tryAppendToEntry(context.logTag, saveMsg);
			// Decoded and undecrypted messages are saved in separate calls, each only when
			// non-empty; the ChatEvent below is posted even with an empty decoded list.
			if (decodedMessages.size() > 0) {
				IMApi.IMApiHolder.instance.db.saveMessages(decodedMessages);
			}
			if (undecryptedMessages.size() > 0) {
				IMApi.IMApiHolder.instance.db.saveMessages(undecryptedMessages);
			}
			LiveEventBus.get(ChatEvent.class).post(new ChatEvent(decodedMessages, 1, context.dialogId));
			ArrayList<LFile> files = context.mediaFiles;
			if (files != null && files.size() > 0) {
				IMApi.IMApiHolder.instance.db.saveFiles(files);
			}
			// Only decoded messages are recorded as posted to the UI and added to msgCounts.
			for (LMessage message : decodedMessages) {
				context.dialogRecord.postUIMsgIds.add(message.msgId);
			}
			context.dialogRecord.msgCounts += decodedMessages.size();
			DialogSyncProcessor.updateDialogTopMessage(tag, context.currentDialog, context.lastMessage, context.processedCount, context.mentionState, false);
			ArrayList<NotificationObject> notifications = context.notifications;
			if (notifications.size() > 0) {
				EventDispatcher.SingletonHolder.sharedInstance.postToMain(new NotificationDispatcher(context.dialogId, notifications));
			}
			// The unread total is refreshed only when the processor counted at least one processed
			// message.
			if (context.processedCount > 0) {
				DialogManager.SingletonHolder.instance.notifyUnreadTotal();
			}
		}

		// Counts the raw incoming messages, not the decoded ones.
		final int count = dialogMessages.size();
		String doneMsg = LogUtils.d(tag, " 消息处理完成!!! 处理消息总耗时: " + (System.currentTimeMillis() - startHandlerTime));
		logManager.tryAppendToEntry(tag, doneMsg);

		TimedLogEntry timedEntry = logManager.getTimedEntry(tag);
		// If the entry ran past its timeout, a warning with the elapsed time since construction,
		// the message count and the current gateway address is appended before endEntry; otherwise
		// the entry is finished normally.
		if (timedEntry != null && timedEntry.isTimedOut()) {
			long compareWithCurrentNow = System.currentTimeMillis() - timedEntry.startTime;
			final String msg = " MsgTokenRunnable处理回包消息时间过长[" + compareWithCurrentNow + "ms]，" + " [resp] msgCount=" + count + ", cur gateway: "
											+ GatewayIpStore.getInstance(AppContext.context).currentAddressText();
			LogUtils.d(tag, msg);
			logManager.tryAppendToEntry(tag, msg);
			logManager.endEntry(tag);
		} else {
			logManager.finishEntry(timedEntry);
		}
		// Measured from the start of handling, so it leaves out the time spent queued.
		dialogRecord.costTime = System.currentTimeMillis() - startHandlerTime;
	}

}
