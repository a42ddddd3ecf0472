/*
 * Keeps a list of ItemListeners without duplicates and sends each event to all of them in the
 * order they registered. Subclasses supply getSize through SizedSource, and dispatchCurrent uses
 * it as the event position.
 */
package app.listeners;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ListenerRegistry implements SizedSource {
    public final ArrayList listeners = new ArrayList();

    public final void addListener(ItemListener itemListener) {
        // contains compares with equals, so a listener equal to one already registered is not
        // added.
        if (this.listeners.contains(itemListener)) {
            return;
        }
        this.listeners.add(itemListener);
    }

    public final void dispatchCurrent(int type, Object obj) {
        // The position is whatever getSize returns at call time.
        dispatchEvent(getSize(), type, obj);
    }

    // Event type 0 = added, 1 = removed, 2 = changed.
    public final void dispatchEvent(int position, int type, Object obj) {
        // A listener that registers another listener during dispatch makes this iterator throw
        // ConcurrentModificationException. Types other than 0, 1 and 2 reach no listener.
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ItemListener itemListener = (ItemListener) it.next();
            if (type != 0) {
                if (type != 1) {
                    if (type == 2) {
                        itemListener.onChanged(position, obj);
                    }
                } else {
                    itemListener.onRemoved(position);
                }
            } else {
                itemListener.onAdded(position);
            }
        }
    }
}
