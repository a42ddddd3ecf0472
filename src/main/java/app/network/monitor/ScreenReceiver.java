/*
 * Forwards screen-on and screen-off broadcasts to the listener as true or false; other actions are
 * ignored.
 */
package app.network.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.comm.utils.LogUtils;

public final class ScreenReceiver extends BroadcastReceiver
{
	public ScreenListener listener;

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		if ("android.intent.action.SCREEN_ON".equals(intent.getAction()))
		{
			LogUtils.d("b", "SCREEN_ON ....................");
			// The listener is cast to NetworkStateManager with no catch, so any other
			// implementation throws here.
			if (listener != null)
			{
				((NetworkStateManager) listener).onScreenChanged(true);
			}
		}
		else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction()))
		{
			LogUtils.d("b", "SCREEN_OFF ..................");
			if (listener != null)
			{
				((NetworkStateManager) listener).onScreenChanged(false);
			}
		}
	}

	public interface ScreenListener
	{
	}
}
