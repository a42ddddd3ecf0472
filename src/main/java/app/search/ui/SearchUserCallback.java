/*
 * Feeds a user search RPC reply into an Rx emitter: error code 0 passes the response to onNext,
 * and any other code calls onError with an AndroidException that has no message.
 */
package app.search.ui;

import io.reactivex.ObservableEmitter;

import android.util.AndroidException;

import app.listeners.MessageCallback;
import app.message.process.RpcResponse;

public final class SearchUserCallback implements MessageCallback
{
	public final ObservableEmitter observer;

	public SearchUserCallback(ObservableEmitter observer)
	{
		this.observer = observer;
	}


	@Override
	public final void onResult(RpcResponse message)
	{
		if (message.errorCode == 0)
		{
			((ObservableEmitter) observer).onNext(message);
		} else
		{
			AndroidException exception = new AndroidException();
			((ObservableEmitter) observer).onError(exception);
		}
	}
}
