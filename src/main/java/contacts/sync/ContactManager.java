/*
 * Keeps the app's contact lists in step with the phone book and the server, through one shared
 * instance held in Companion. syncContacts fingerprints the phone's raw contacts by their version
 * column and, when the fingerprint changes, loads contacts on an io thread, maps each batch
 * through ContactsMapper in order, and hands results to ContactsImportSubscriber on the main
 * thread. loadContacts reads friends first and then, once a server time offset exists, replaces
 * them with the server's contact list. The lookup methods read the maps of the shared ContactCache
 * in dataStore, which the mappers and callbacks in this package also change.
 */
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
import io.reactivex.Flowable;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.ScalarCallable;
import io.reactivex.schedulers.Schedulers;

public final class ContactManager {
	public final ContactState contactCache;
	public final ContactsFetcher contactsFetcher;
	public final ContactCache dataStore;
	public boolean importDone;
	public ContactsObserver observer;
    public final ContactsPrefetchTask prefetchTask;
    public final Object lock;
    public final Context context;
    /**
     * Read without the lock by ContactsObserver and SyncWaiter: when true a content change syncs
     * at once, otherwise a waiter thread is started.
     */
    public volatile boolean syncing;
    /**
     * True only while a SyncWaiter is blocked in lock.wait().
     */
    public volatile boolean waiting;
    /**
     * The single pending waiter thread; ContactsObserver starts a new one only while this is null,
     * and SyncWaiter resets it after its sync.
     */
    public Thread syncThread;

	public ContactManager() {
		this.syncing = false;
        this.lock = new Object();
        SimpleDateFormat dateTimeFormat = AppUtils.dateTimeFormat;
        this.context = AppContext.context;
        this.contactCache = ContactState.INSTANCE;
        this.dataStore = ContactCache.INSTANCE;
        this.contactsFetcher = new ContactsFetcher();
        this.prefetchTask = new ContactsPrefetchTask();
	}

	public final void syncContacts() {
		SimpleDateFormat dateTimeFormat = AppUtils.dateTimeFormat;
		Context contactContext = AppContext.context;
        String[] contactProjection = ContactsQuery.PROJECTION;
        ContentResolver resolver = contactContext.getContentResolver();
        boolean hasNewContacts = false;
        Cursor cursor = null;
        try {
            // Only the version column is read, since it is used just to detect that some raw
            // contact changed.
            cursor = resolver.query(ContactsContract.RawContacts.CONTENT_URI, new String[]{"version"}, null, null, null);
            if (cursor != null) {
                StringBuilder versionString = new StringBuilder();
                while (cursor.moveToNext()) {
                    // Versions are joined with no separator, so rows with versions 3 and 7 give
                    // the fingerprint "37"; any edit that bumps one row's version changes the
                    // string.
                    versionString.append(cursor.getString(cursor.getColumnIndex("version")));
                }
                String versions = versionString.toString();
                if (!TextUtils.isEmpty(versions)) {
                    // An import runs only when an earlier fingerprint exists and differs; on the
                    // first call the stored value is empty, so the fingerprint is only recorded
                    // and the else branch posts event 1.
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

        // Without a change no import runs and only ContactEvent 1 is posted, so listeners still
        // refresh.
        if (hasNewContacts) {
            ContactsPrefetchTask prefetch = prefetchTask;
            ContactState state = contactCache;
            ContactsLoader loader = new ContactsLoader(context, state);
            BackpressureStrategy mode = BackpressureStrategy.BUFFER;
            int bufferSize = Flowable.bufferSize();
            // BUFFER keeps every loaded batch queued until the mapper takes it; loading runs on
            // the io scheduler.
            Flowable upstream = Flowable.create(loader, mode).subscribeOn(Schedulers.io());
            ContactCache cache = dataStore;
            ContactsMapper mapper = new ContactsMapper(cache, state, prefetch);
            ObjectHelper.verifyPositive(2, "prefetch");
            Flowable flowable;
            // a scalar source is mapped directly instead of going through concatMap
            if ((Object) upstream instanceof ScalarCallable) {
                Object value = ((ScalarCallable) (Object) upstream).call();
                flowable = value == null ? Flowable.empty() : FlowableScalarXMap.scalarXMap(value, (Function) mapper);
            } else {
                // concatMap maps one batch at a time and keeps their order, so batches never
                // interleave in the cache.
                flowable = upstream.concatMap(mapper);
            }
            // The subscriber gets the same cache, state and prefetch task as the mapper, so all
            // three work on shared data.
            flowable.observeOn(AndroidSchedulers.mainThread()).subscribe(new ContactsImportSubscriber(cache, state, prefetch));
        }
        else ContactEvent.post(1);
	}

    /**
     * Looks in contactsById first and falls back to deletedById; null when the uid is in neither.
     */
    public final ContactDetail findContact(long uid) {
        ContactCache cache = dataStore;
        ContactDetail contactDetail = (ContactDetail) cache.contactsById.get(uid);
        return contactDetail == null ? (ContactDetail) cache.deletedById.get(Long.valueOf(uid)) : contactDetail;
    }

    /**
     * Checks only addedByDialog, unlike isKnownContact, which also accepts uids in deletedById.
     */
    public final boolean hasContact(long uid) {
        return dataStore.addedByDialog.containsKey(uid);
    }

    public final boolean isKnownContact(long uid) {
        ContactCache cache = dataStore;
        return cache.addedByDialog.containsKey(uid) || cache.deletedById.containsKey(uid);
    }

    /**
     * Friends are loaded on an io thread; when the friends cache is non-empty, event 1 is posted
     * at once so the UI can show them before the server list arrives.
     */
    public final void loadContacts() {
        Observable.create(new FriendsLoader(dataStore)).subscribeOn(Schedulers.io()).concatMap(new Function() {
            @Override
            public final Object apply(Object o) {
                ContactCache friendsCache = (ContactCache) o;
                if (friendsCache.addedContacts.size() > 0) {
                    ContactEvent.post(1);
                }
                ContactManager contactManager = ContactManager.this;
                ContactCache store = contactManager.dataStore;
                Observable source;
                // With no server time offset the server fetch is skipped and the friends cache
                // itself is passed on as the single value.
                if (!TimeSync.SingletonHolder.instance.hasOffset()) {
                    source = null;
                } else {
                    source = Observable.create(new SugramContactsSource(store)).subscribeOn(Schedulers.io());
                }
                return source == null ? Observable.just(friendsCache) : source;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackObserver(new Consumer() {
            @Override
            public final void accept(Object o) {
                ContactEvent.post(1);
                ContactManager.this.importDone = true;
            }
        }));
    }

    /**
     * Does nothing for an unknown uid; otherwise the new values are copied into the cached
     * instance, so holders of that object see them, then event 5 is queued for the main thread and
     * the cached object is saved.
     */
    public final void updateContact(ContactDetail contactDetail) {
        ContactDetail contactInfo = findContact(contactDetail.uid);
        if (contactInfo != null) {
            contactInfo.copyFrom(contactDetail);
            EventDispatcher.SingletonHolder.sharedInstance.postToMain(new ContactsChangedTask());
            IMApi.IMApiHolder.instance.db.saveUser(contactInfo);
        }
    }

    /**
     * Compares against the first six entries of LongConstants.values, so that array must hold at
     * least six values.
     */
    public static boolean isSpecialUid(long uid) {
        long[] specialUids = LongConstants.values;
        for (int i = 0; i < 6; i++) {
            if (specialUids[i] == uid) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads only deletedById, with no fallback to contactsById.
     */
    public final ContactDetail findGroupContact(long sysUid) {
        return (ContactDetail) dataStore.deletedById.get(sysUid);
    }

    /**
     * Reads only contactsById, so uids kept only in deletedById give null here.
     */
    public final ContactDetail findFriend(long sysUid) {
        return (ContactDetail) dataStore.contactsById.get(sysUid);
    }

    /**
     * Queued through postToMain by updateContact, so event 5 is posted on the main thread.
     */
    public static final class ContactsChangedTask implements Runnable {
        @Override
        public final void run() {
            ContactEvent.post(5);
        }
    }

    public static final class Companion {
        /**
         * Created eagerly when Companion is first loaded; ContactsObserver reaches the manager
         * through this field.
         */
        public static final ContactManager instance = new ContactManager();
    }
}
