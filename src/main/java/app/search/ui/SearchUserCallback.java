package app.search.ui;

import ad.p_2;

import android.util.AndroidException;

import app.listeners.MessageCallback;
import app.message.process.RpcResponse;
import nd.a0_2;

/**
 * Routes an RPC reply to the observer: a zero errorCode is emitted as a value, and anything else
 * is emitted as an error.
 */
public final class SearchUserCallback implements MessageCallback
{
	public final p_2 observer;

	public SearchUserCallback(a0_2.a_2 observer)
	{
		this.observer = observer;
	}


	@Override
	public final void onResult(RpcResponse message)
	{
		if (message.errorCode == 0)
		{
			((a0_2.a_2) observer).onNext(message);
		} else
		{
			AndroidException exception = new AndroidException();
			((a0_2.a_2) observer).b(exception);
		}
	}
}
