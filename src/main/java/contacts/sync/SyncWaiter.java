/*
 * Delays a phone-book sync started while syncing was off: it blocks on the manager's lock until
 * another thread notifies it, waits 500 ms more, syncs, then clears syncThread so a later change
 * can start a new waiter.
 */
package contacts.sync;

public final class SyncWaiter implements Runnable {
    public final ContactManager manager;

    public SyncWaiter(ContactManager contactManager) {
        this.manager = contactManager;
    }

    @Override
    public final void run() {
        try {
            // With syncing already on, it skips the wait and syncs after the short delay.
            if (!this.manager.syncing) {
                synchronized (this.manager.lock) {
                    this.manager.waiting = true;
                    this.manager.lock.wait();
                    this.manager.waiting = false;
                }
            }
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            // An interrupt still leads to a sync and to the reset of syncThread.
            e.printStackTrace();
        }
        this.manager.syncContacts();
        this.manager.syncThread = null;
    }
}
