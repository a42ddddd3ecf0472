/*
 * Receives positional add, change and remove events, as ListenerRegistry.dispatchEvent sends them.
 */
package app.listeners;

public interface ItemListener {
    void onAdded(int i);

    void onChanged(int i, Object obj);

    void onRemoved(int i);
}
