package app.search.ui;

import io.reactivex.ObservableEmitter;

import android.util.AndroidException;

import app.listeners.MessageCallback;
import app.message.process.RpcResponse;
import io.reactivex.internal.operators.observable.ObservableCreate;

/**
 * Routes an RPC reply to the observer: a zero errorCode is emitted as a value, and anything else
 * is emitted as an error.
 */
public final class SearchUserCallback implements MessageCallback
{
	public final ObservableEmitter observer;

	public SearchUserCallback(ObservableCreate.a_2 observer)
	{
		this.observer = observer;
	}


	@Override
	public final void onResult(RpcResponse message)
	{
		if (message.errorCode == 0)
		{
			((ObservableCreate.a_2) observer).onNext(message);
		} else
		{
			AndroidException exception = new AndroidException();
			((ObservableCreate.a_2) observer).b(exception);
		}
	}
}
