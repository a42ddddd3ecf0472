/*
 * Holds the last known connection state and passes network and screen changes on to registered
 * observers. The two receivers call into it: setState for connectivity and onScreenChanged for the
 * screen. Each call notifies every observer in list order. InstanceHolder gives one shared
 * instance, created on first use.
 */
package app.network.monitor;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import app.listeners.ConnectionState;

public final class NetworkStateManager implements NetworkChangeReceiver.NetworkChangeListener, ScreenReceiver.ScreenListener
{
	public ArrayList<StateObserver> listeners;
	public Context context;
	public ConnectionState state;

	public NetworkStateManager()
	{
		state = ConnectionState.UNKNOWN;
		listeners = new ArrayList<StateObserver>();
	}

	public final void setState(final ConnectionState state)
	{
		this.state = state;
		if (listeners != null)
		{
			// Observers must not add or remove listeners during a callback, or the list iterator
			// throws ConcurrentModificationException.
			Iterator<StateObserver> iterator = listeners.iterator();
			while (iterator.hasNext())
			{
				StateObserver observer = iterator.next();
				observer.onChanged(ChangeType.Network, this.state);
			}
		}
	}

	public final void onScreenChanged(boolean screenOn)
	{
		if (listeners != null)
		{
			Iterator<StateObserver> iterator = listeners.iterator();
			while (iterator.hasNext())
			{
				StateObserver observer = iterator.next();
				observer.onChanged(ChangeType.Screen, screenOn);
			}
		}
	}

	public static final class InstanceHolder
	{
		public static final NetworkStateManager INSTANCE = new NetworkStateManager();
	}

	public interface StateObserver
	{
		void onChanged(ChangeType type, Object value);
	}

	public enum ChangeType
	{
		Network, Screen, TimeChange
	}
}
