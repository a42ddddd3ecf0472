/*
 * Builds RxJava Observables that produce the lists the contact picker shows: the members of one
 * group chat, all contacts, and keyword matches within a given list. Each factory wraps an
 * ObservableOnSubscribe task that emits a single list, then adds sorting or an IO scheduler. The
 * search methods lowercase the key here, and the tasks lowercase each field, so matching ignores
 * case on both sides.
 */
package app.contact.select;

import app.endpoint.LongConstants;

import contacts.sync.ContactManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ContactDataSource {
    /**
     * No scheduler is applied here, so the member lookup and the sort run on whichever thread
     * subscribes; sortMode is passed unchanged to GroupMemberComparator.
     */
    public static Observable<List> loadGroupMembers(long groupUid, boolean excludeSelf, Set<Long> excludedUids, byte sortMode) {
        Observable<List> listObservable = Observable.create(
                new GroupMemberListSource(groupUid, excludeSelf, excludedUids)
        ).map(new Function<List, List>() {
            @Override
            public List apply(List groupMembers) {
                // Null or empty lists pass through unsorted; the sort reorders the fresh list
                // emitted by GroupMemberListSource in place.
                if (groupMembers != null && !groupMembers.isEmpty()) {
                    Collections.sort(groupMembers, new GroupMemberComparator(sortMode));
                }

                return groupMembers;
            }
        });

        return listObservable;
    }

    public static Observable<List> loadAllContacts() {
        Observable<List> listObservable = Observable.create(new ObservableOnSubscribe<List>() {
            @Override
            public void subscribe(ObservableEmitter<List> emitter) {
                ContactManager contactManager = ContactManager.Companion.instance;
                CopyOnWriteArraySet allContacts = contactManager.dataStore.contacts;
                // Copying into a HashSet lets the reserved entries be removed without touching the
                // shared store; a lookup that finds nothing removes nothing.
                HashSet contactSet = new HashSet<>(allContacts);
                // leave out the contacts behind the fixed reserved ids
                for (int i = 0; i < 6; i++) {
                    contactSet.remove(contactManager.dataStore.contactsById.get(LongConstants.values[i]));
                }

                ArrayList sortedList = new ArrayList<>(contactSet);
                Collections.sort(sortedList, new ContactNameComparator());
                emitter.onNext(sortedList);
            }
        });

        // subscribeOn(io) moves the copy and the pinyin-based sort off the caller's thread.
        return listObservable.subscribeOn(Schedulers.io());
    }

    public static Observable searchGroupMembers(String key, ArrayList<Object> searchList) {
        String lowerKey = key.toLowerCase();
        return Observable.create(new GroupMemberSearchTask(lowerKey, searchList)).subscribeOn(Schedulers.io());
    }

    public static Observable searchContacts(String key, ArrayList<Object> searchList) {
        String lowerKey = key.toLowerCase();
        return Observable.create(new ContactSearchTask(lowerKey, searchList)).subscribeOn(Schedulers.io());
    }
}
