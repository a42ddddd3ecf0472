package contacts.sync;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import app.base3.AppContext;

import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.CallbackObserver;
import com.yy.comm.utils.EventDispatcher;

import app.contact.ContactCache;
import app.contact.ContactDetail;
import app.contact.ContactEvent;
import app.contact.ContactState;

import contacts.ContactConverter;
import contacts.ContactsImportSubscriber;
import contacts.ContactsLoader;
import contacts.ContactsMapper;
import contacts.ContactsQuery;
import contacts.FriendsLoader;

import app.endpoint.LongConstants;
import app.endpoint.TimeSync;

import io.reactivex.functions.Function;

import app.chat4.IMApi;

import java.text.SimpleDateFormat;

import io.reactivex.internal.operators.flowable.FlowableScalarXMap;
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn;

public final class ContactManager {
	public final ContactState contactCache;
	public final ContactsFetcher contactsFetcher;
	public final ContactCache dataStore;
	public boolean importDone;
	public ContactsObserver observer;
    public final ContactsPrefetchTask prefetchTask;
    public final Object lock;
    public final Context context;
    public volatile boolean syncing;
    public volatile boolean waiting;
    public Thread syncThread;

	public ContactManager() {
		this.syncing = false;
        this.lock = new Object();
        SimpleDateFormat dateTimeFormat = AppUtils.dateTimeFormat;
        this.context = AppContext.context;
        this.contactCache = ContactState.instance;
        this.dataStore = ContactCache.instance;
        this.contactsFetcher = new ContactsFetcher();
        this.prefetchTask = new ContactsPrefetchTask();
	}

	/**
	 * Concatenates every raw contact's "version" column and compares it with the value stored from
	 * the previous call; the import pipeline runs only when both are non-empty and differ.
	 */
	public final void syncContacts() {
		SimpleDateFormat dateTimeFormat = AppUtils.dateTimeFormat;
		Context contactContext = AppContext.context;
        String[] contactProjection = ContactsQuery.PROJECTION;
        ContentResolver resolver = contactContext.getContentResolver();
        boolean hasNewContacts = false;
        Cursor cursor = null;
        try {
            cursor = resolver.query(ContactsContract.RawContacts.CONTENT_URI, new String[]{"version"}, null, null, null);
            if (cursor != null) {
                StringBuilder versionString = new StringBuilder();
                while (cursor.moveToNext()) {
                    versionString.append(cursor.getString(cursor.getColumnIndex("version")));
                }
                String versions = versionString.toString();
                // An empty concatenation leaves the stored value untouched, so an empty provider
                // never counts as a change.
                if (!TextUtils.isEmpty(versions)) {
                    // The first non-empty read only records the value, because the stored value is
                    // still empty, and so it never triggers an import.
                    if (!TextUtils.isEmpty(ContactsQuery.lastError)
                            && !ContactsQuery.lastError.equals(versions))
                        hasNewContacts = true;

                    ContactsQuery.lastError = versions;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }

        // Loads the phone book on a background scheduler, maps it through ContactsMapper, and
        // delivers the result to ContactsImportSubscriber.
        if (hasNewContacts) {
            ContactsPrefetchTask prefetch = prefetchTask;
            ContactState state = contactCache;
            ContactsLoader loader = new ContactsLoader(context, state);
            ad.a_2 mode = ad.a_2.BUFFER;
            int bufferSize = ad.f_2.a;
            FlowableSubscribeOn upstream = new kd.c_2<>(loader, mode).e(xd.a_2.c);
            ContactCache cache = dataStore;
            ContactsMapper mapper = new ContactsMapper(cache, state, prefetch);
            hd.b_2.c(2, "prefetch");
            ad.f_2 flowable;
            // a scalar source is mapped directly instead of going through concatMap
            if ((Object) upstream instanceof id.f_2) {
                Object value = ((id.f_2) (Object) upstream).call();
                flowable = value == null ? kd.d_2.b : new FlowableScalarXMap<>(mapper, value);
            } else {
                flowable = new kd.b_2<>(upstream, mapper);
            }
            flowable.b(cd.a_2.a()).a(new ContactsImportSubscriber(cache, state, prefetch));
        }
        else ContactEvent.postEvent(1);
	}

    /**
     * Looks in contactsById first and falls back to deletedById; returns null when neither map
     * holds the uid.
     */
    public final ContactDetail findContact(long uid) {
        ContactCache cache = dataStore;
        ContactDetail contactDetail = (ContactDetail) cache.contactsById.get(uid);
        return contactDetail == null ? (ContactDetail) cache.deletedById.get(Long.valueOf(uid)) : contactDetail;
    }

    public final boolean hasContact(long uid) {
        return dataStore.addedByDialog.containsKey(uid);
    }

    public final boolean isKnownContact(long uid) {
        ContactCache cache = dataStore;
        return cache.addedByDialog.containsKey(uid) || cache.deletedById.containsKey(uid);
    }

    /**
     * Loads friends, posts event 1 if any were added, then fetches server contacts only when
     * TimeSync has an offset; otherwise passes the friends cache through unchanged.
     */
    public final void loadContacts() {
        int mode = ContactConverter.mode;
        ad.n_2.create(new FriendsLoader(dataStore)).subscribeOn(xd.a_2.c).concatMap(new Function() {
            @Override
            public final Object apply(Object o) {
                ContactCache friendsCache = (ContactCache) o;
                if (friendsCache.addedContacts.size() > 0) {
                    ContactEvent.postEvent(1);
                }
                ContactManager contactManager = ContactManager.this;
                ContactCache store = contactManager.dataStore;
                ad.n_2 source;
                if (!TimeSync.Companion.instance.hasOffset()) {
                    source = null;
                } else {
                    source = ad.n_2.create(new SugramContactsSource(store)).subscribeOn(xd.a_2.c);
                }
                return source == null ? ad.n_2.just(friendsCache) : source;
            }
        }).observeOn(cd.a_2.a()).subscribe(new CallbackObserver(new fd.f_2() {
            @Override
            public final void accept(Object o) {
                ContactEvent.postEvent(1);
                // Set only after the final result reaches the subscriber, so it stays false if any
                // step fails.
                ContactManager.this.importDone = true;
            }
        }));
    }

    /**
     * Does nothing when the uid is unknown; otherwise the cached instance is updated in place and
     * persisted, and listeners on the main thread get event 5.
     */
    public final void updateContact(ContactDetail contactDetail) {
        ContactDetail contactInfo = findContact(contactDetail.uid);
        if (contactInfo != null) {
            contactInfo.copyFrom(contactDetail);
            int priority = EventDispatcher.priority;
            EventDispatcher.Companion.instance.postToMain(new ContactsChangedTask());
            int mode = ContactConverter.mode;
            IMApi.Companion.instance.store.update(contactInfo);
        }
    }

    /**
     * Checks only the first six entries of SPECIAL_UIDS, so the array must hold at least six.
     */
    public static boolean isSpecialUid(long uid) {
        long[] specialUids = LongConstants.SPECIAL_UIDS;
        for (int i = 0; i < 6; i++) {
            if (specialUids[i] == uid) {
                return true;
            }
        }
        return false;
    }

    public final ContactDetail findGroupContact(long sysUid) {
        return (ContactDetail) dataStore.deletedById.get(sysUid);
    }

    public final ContactDetail findFriend(long sysUid) {
        return (ContactDetail) dataStore.contactsById.get(sysUid);
    }

    public static final class ContactsChangedTask implements Runnable {
        @Override
        public final void run() {
            ContactEvent.postEvent(5);
        }
    }

    public static final class Companion {
        public static final ContactManager instance = new ContactManager();
    }
}
