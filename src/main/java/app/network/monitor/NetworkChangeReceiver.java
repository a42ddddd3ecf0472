/*
 * Turns connectivity broadcasts into ConnectionState updates for the listener. Each
 * CONNECTIVITY_CHANGE looks up the active network. No network, or one that is not both connected
 * and available, reports DISCONNECTED; a connected Wi-Fi or mobile network reports CONNECTED. A
 * connected network of another type reports nothing, and any exception ends the call silently.
 */
package app.network.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import app.listeners.ConnectionState;
import app.util.DimenUtil;

public final class NetworkChangeReceiver extends BroadcastReceiver
{
	public NetworkChangeListener listener;

	public static int mapNetworkType(int type)
	{
		// Maps platform type 0 (mobile) to 2 and type 1 (Wi-Fi) to 1; every other type becomes 3.
		if (type == 0) return 2;
		if (type == 1) return 1;
		return 3;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		NetworkInfo net;
		try
		{
			if (TextUtils.isEmpty(intent.getAction()) || !"android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction()))
			{
				return;
			}
			ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			net = cm.getActiveNetworkInfo();
		}
		catch (Exception e)
		{
			return;
		}
		ConnectionState state = ConnectionState.DISCONNECTED;
		try
		{
			if (net == null)
			{
				// The listener is cast to NetworkStateManager, so it must be one; a failed cast is
				// swallowed by the catch below.
				if (listener != null)
				{
					((NetworkStateManager) listener).setState(state);
				}
				return;
			}
			if (NetworkInfo.State.CONNECTED == net.getState() && net.isAvailable())
			{
				if (net.getType() == ConnectivityManager.TYPE_WIFI || net.getType() == ConnectivityManager.TYPE_MOBILE)
				{
					String networkName = DimenUtil.networkTypeName(mapNetworkType(net.getType()));
					Log.i("a", networkName.concat("联上"));
					if (listener != null)
					{
						net.getType();
						((NetworkStateManager) listener).setState(ConnectionState.CONNECTED);
					}
				}
			}
			else
			{
				String networkName = DimenUtil.networkTypeName(mapNetworkType(net.getType()));
				Log.i("a", networkName.concat("断开"));
				if (listener != null)
				{
					net.getType();
					((NetworkStateManager) listener).setState(state);
				}
			}
		}
		catch (Exception e)
		{
			// ignored
		}

	}

	public interface NetworkChangeListener
	{
	}
}
