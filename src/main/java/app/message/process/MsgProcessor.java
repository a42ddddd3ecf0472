/*
 * Runs message work on two single-thread executors owned by one shared instance. receiveExecutor
 * runs receive-side tasks one at a time: the reusable NewMsgRunnable for sequence checks and the
 * GroupShareMsgFetcher for dialog fetches. pushExecutor runs a PushMessageTask for each pushed
 * protobuf message. Both submit paths wrap work in SafeRunnable. If an executor rejects work, it
 * is replaced with a new one and the exception is logged under its own tag.
 */
package app.message.process;

import android.util.Log;

import com.google.protobuf.Message;
import com.yy.comm.utils.LogUtils;

import app.socket.CallbackRunnable;
import log.LogManager;
import app.task.SafeRunnable;
import app.thread.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.telegram.net.PrivateChatRpc;

/**
 * <pre>
 * 接收和处理消息的异步任务交由 MsgProcessor 处理。
 * </pre>
 */
public final class MsgProcessor {

	public ExecutorService receiveExecutor; // 接收消息的线程池，串行任务
	public ExecutorService pushExecutor;
	public NewMsgRunnable seqnoState;     // 开启新消息检查
	public CheckGroupSharingTask msgBuffer;
	public GroupShareMsgFetcher dialogState; // 群组消息检查

	public MsgProcessor() {
		initExecutors();
		pushExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("ProcessMsgTask"));
	}

	/**
	 * Reuses the single dialogState fetcher: the dialog id, last message id and name ride along as
	 * the args of a CallbackRunnable that wraps it, and the run happens on the receive thread.
	 */
	public void postEvent(long dialogId, long lastMsgId, String name) {
		GroupShareMsgFetcher taskHolder = this.dialogState;
		Object[] args = new Object[]{dialogId, lastMsgId, name};
		CallbackRunnable call = new CallbackRunnable(taskHolder);
		call.args = args;
		submitReceive(call);
	}

	/**
	 * The same NewMsgRunnable object is submitted every time; only its lastOffset changes, set
	 * from the response's seqno or to 0 when resp is null.
	 */
	public void onNewMessageNotify(PrivateChatRpc.NewMessageNotificationResp resp) {
		if (seqnoState == null) {
			seqnoState = new NewMsgRunnable();
		}

		NewMsgRunnable c1 = seqnoState;
		long offset;
		if (resp != null) {
			offset = resp.getSeqno();
		} else {
			offset = 0;
		}

		c1.lastOffset = offset;
		submitReceive(seqnoState);
	}

	/**
	 * If execute throws, pushExecutor is replaced with a fresh single-thread executor and the
	 * failure is logged; this work item is not resubmitted.
	 */
	public void executeProcess(Runnable work) {
		try {
			pushExecutor.execute(SafeRunnable.wrap(work));
		} catch (Exception e) {
			pushExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("ProcessMsgTask"));
			final String msg = LogUtils.log(" processTaskException" + (e.getMessage() + Log.getStackTraceString(e)));
			LogManager.InstanceHolder.INSTANCE.appendTagged("processTaskException", msg);
		}
	}

	/**
	 * Always builds a new receiveExecutor, but keeps any existing task objects, so their fields
	 * survive a reset.
	 */
	public void initExecutors() {
		receiveExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("ReceiveMsgTask"));
		if (seqnoState == null) {
			seqnoState = new NewMsgRunnable();
		}
		if (dialogState == null) {
			dialogState = new GroupShareMsgFetcher();
		}
		if (msgBuffer == null) {
			msgBuffer = new CheckGroupSharingTask();
		}
	}

	/**
	 * On a failed submit, the executors are rebuilt and the same work is submitted once more
	 * before logging; a second failure propagates to the caller.
	 */
	public void submitReceive(Runnable work) {
		try {
			receiveExecutor.submit(SafeRunnable.wrap(work));
		} catch (Exception e) {
			initExecutors();
			receiveExecutor.submit(SafeRunnable.wrap(work));
			final String msg = LogUtils.log(" getNewMsgException" + (e.getMessage() + Log.getStackTraceString(e)));
			LogManager.InstanceHolder.INSTANCE.appendTagged("getNewMsgException", msg);
		}
	}

	public final void processMessage(final Message message) {
		final Runnable r = new PushMessageTask(this, message);
		executeProcess(r);
	}

	/**
	 * The instance is created the first time InstanceHolder is touched, and the
	 * class-initialisation lock makes that creation happen once.
	 */
	public static final class InstanceHolder {
		public final static MsgProcessor instance = new MsgProcessor();
	}
}
