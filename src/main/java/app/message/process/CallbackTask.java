/*
 * Delivers a code-only result to a request callback. run maps seqId through LookupTables into a
 * code and an error text, logs both, and passes a RpcResponse that has no message to
 * MessageCallback.onResult.
 */
package app.message.process;

import com.yy.comm.utils.LogUtils;

import app.codes.LookupTables;
import app.listeners.MessageCallback;

/**
 * 回调任务
 */
public final class CallbackTask implements Runnable {

	public final int seqId;
	public final MessageCallback callback;

	public CallbackTask(int seqId, MessageCallback callback) {
		this.seqId = seqId;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			int guardChecking = seqId;
			LogUtils.log("processMsgCallback: " + LookupTables.mapMessageCode(guardChecking) + " " + LookupTables.getErrorMessage(guardChecking));
			// With a null message the RpcResponse constructor skips reflection, so errorCode stays
			// the mapped code.
			RpcResponse response = new RpcResponse(null, LookupTables.mapMessageCode(seqId));
			response.errorMessage = LookupTables.getErrorMessage(seqId);
			this.callback.onResult(response);
		} catch (Exception e) {
		}
	}
}
