/*
 * Process-wide singleton holding raw-typed session, id-keyed and name-keyed collections plus a
 * flagged set, each field volatile so a reassigned collection is visible to other threads.
 */
package app.contact;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ContactState {

    public static final ContactState INSTANCE = new ContactState();

    public volatile CopyOnWriteArraySet sessions = new CopyOnWriteArraySet<>();
    public volatile ConcurrentHashMap byId = new ConcurrentHashMap<>();
    public volatile ConcurrentHashMap byName = new ConcurrentHashMap<>();
    public volatile HashSet flagged = new HashSet<>();
}
