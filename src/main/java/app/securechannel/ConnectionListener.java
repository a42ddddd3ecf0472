/*
 * Passes ItemListener callbacks on to this registry's listeners as events 0, 1 and 2 for the given
 * index, and drives the MsgSendQueue it builds on the shared SocketDispatcher. A change stops the
 * queue from draining; a removal at index 2 starts draining between two current-state dispatches.
 */
package app.securechannel;

import app.listeners.ItemListener;
import app.listeners.ListenerRegistry;
import app.socket.SocketDispatcher;

public final class ConnectionListener extends ListenerRegistry implements ItemListener {
    public final MsgSendQueue sendQueue;

    public ConnectionListener(ConnectState connectState) {
        SocketDispatcher dispatcher = SocketDispatcher.Holder.instance;
        sendQueue = new MsgSendQueue<>(dispatcher, connectState);
    }

    @Override
    public final void onChanged(int index, Object item) {
        dispatchEvent(index, 2, item);
        sendQueue.running = false;
    }

    @Override
    public final int getSize() {
        return 3;
    }

    @Override
    public final void onAdded(int index) {
        dispatchEvent(index, 0, null);
    }

    @Override
    public final void onRemoved(int index) {
        dispatchEvent(index, 1, null);

        if (index == 2) {
            MsgSendQueue queue = sendQueue;
            queue.getClass();
            dispatchCurrent(0, null);
            queue.onRemoved(index);
            dispatchCurrent(1, null);
        }
    }
}
