/*
 * Splits a fetched batch into one ProcessDialogMsgTask per dialog id and schedules each on the
 * shared TokenExecutor. Every task is wrapped in an ObservableTask that points at one
 * GroupObserver, which holds the callback and counts the tasks. Each task goes to the primary pool
 * unless a pool search applies.
 */
package app.message.process;

import com.yy.imm.monitor.MsgMonitor.GetMsgRecord;

import app.message.MessageSeq;
import executor.ExecutorState;
import executor.ObservableTask;
import executor.TaskCallback;
import executor.TaskPool;
import executor.TokenExecutor;
import executor.TokenRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.telegram.net.RpcStructure;

/**
 * 消息任务分发器
 */
public final class MsgTaskDispatcher {

	public static void dispatch(MessageSeq.PendingMessage seq,
							Map<String, RpcStructure.ReferenceDialogMessage> refDialogMessages,
							HashMap<Long, List<RpcStructure.DialogMessage>> msgMap, GetMsgRecord record, TaskCallback callback) {

		final List<ProcessDialogMsgTask> take;
		// An empty map still yields one task with token 0 and null lists, so the observer counts
		// at least one task; that task returns early in run.
		if (msgMap.size() != 0) {
			take = new ArrayList<>(msgMap.size());
			for (long dialogId : msgMap.keySet()) {
				take.add(new ProcessDialogMsgTask(dialogId, seq, refDialogMessages, msgMap.get(dialogId), record));
			}
		} else {
			take = new ArrayList<>(1);
			take.add(new ProcessDialogMsgTask(0, seq, null, null, record));
		}

		// Double-checked creation under the class lock, so concurrent dispatches share a single
		// TokenExecutor.
		if (TokenExecutor.instance == null) {
			synchronized (TokenExecutor.class) {
				if (TokenExecutor.instance == null) {
					TokenExecutor.instance = new TokenExecutor();
				}
			}
		}

		TokenExecutor exec = TokenExecutor.instance;
		TokenExecutor.GroupObserver observer = exec.new GroupObserver();
		observer.callback = callback;
		for (TokenRunnable runnable : take) {
			ObservableTask weak = new ObservableTask(runnable);
			weak.observer = observer;
			observer.total.incrementAndGet();
			long tokenId = weak.getToken();
			TaskPool executor = exec.state.primary;
			ExecutorState state = exec.state;
			// A pool search happens only when there is more than one pool or the token is already
			// in state.tokens. The search stops at the first pool whose removeFinished accepts the
			// token. Otherwise it calls release on each pool and keeps the shortest queue. Because
			// the comparison is strict, ties keep the earlier pool: with queue sizes 3, 1 and 1,
			// the second pool wins.
			if (state.poolSize > 1 || state.tokens.contains(tokenId)) {
				int minSize = Integer.MAX_VALUE;
				TaskPool newExecutor = null;
				for (TaskPool ex : exec.state.executors) {
					if (ex.removeFinished(tokenId)) {
						newExecutor = ex;
						break;
					}

					ex.release();
					int queue = ex.queueSize();
					if (minSize > queue) {
						newExecutor = ex;
						minSize = queue;
					}
				}

				if (newExecutor != null) {
					executor = newExecutor;
				}
			}

			executor.schedule(weak);
		}

	}
}
