/*
 * Keeps contacts in memory with uid and nickname indexes, and tracks added, deleted and blocked
 * contacts, each as a set paired with a uid map. addContact merges a contact into the main set
 * and, for status 5, into the added set; markDeleted records it in the deleted set; clearSelected
 * later removes every added contact from the main set and empties the added set. Only the sets are
 * written by Java serialization, because the index maps are transient.
 */
package app.contact;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

//  联系人内存缓存。INSTANCE 为全局实例。
//  持有联系人集合、按 uid / 昵称的索引，以及新增、删除两组增量。
public final class ContactCache implements Serializable {

    public static final transient ContactCache INSTANCE = new ContactCache();
    // 持久化
    public volatile CopyOnWriteArraySet<ContactDetail> contacts = new CopyOnWriteArraySet<>();
    // 内存索引
    public transient volatile ConcurrentHashMap<Long, ContactDetail> contactsById = new ConcurrentHashMap<>();
    public transient volatile ConcurrentHashMap<String, ContactDetail> contactsByName = new ConcurrentHashMap<>();
    public transient volatile ConcurrentHashMap tagIndex;
    // 新增
    public volatile CopyOnWriteArraySet<ContactDetail> addedContacts = new CopyOnWriteArraySet<>();
    public transient volatile ConcurrentHashMap<Long, ContactDetail> addedByDialog = new ConcurrentHashMap<>();
    // 删除
    public volatile CopyOnWriteArraySet<ContactDetail> deletedContacts = new CopyOnWriteArraySet<>();
    public transient volatile ConcurrentHashMap<Long, ContactDetail> deletedById = new ConcurrentHashMap<>();
    // 黑名单
    public volatile CopyOnWriteArraySet<ContactDetail> blockedContacts = new CopyOnWriteArraySet<>();
    public transient volatile ConcurrentHashMap<Long, ContactDetail> blockedById = new ConcurrentHashMap<>();
    public final void addContact(ContactDetail contact) {
        // 恢复/刷新：同 uid 更新现有对象或建立新索引
        if (contactsById.containsKey(contact.uid)) {
            ContactDetail existing = contactsById.get(contact.uid);
            existing.copyFrom(contact);
            // Rebinds contact to the indexed object, so the status check and the added set below
            // use the same instance as the main set, not the caller's copy.
            contact = contactsById.get(contact.uid);
        } else {
            contacts.add(contact);
            contactsById.put(contact.uid, contact);
            // ConcurrentHashMap rejects null keys, so a new contact needs a non-null nickname; for
            // a known uid the nickname index is not written at all.
            contactsByName.put(contact.nickname, contact);
        }
        // 状态为 5 的联系人同时记入新增增量，同 uid 已有时就地更新
        if (contact.status == 5) {
            if (addedByDialog.get(contact.uid) != null) {
                ContactDetail existing = addedByDialog.get(contact.uid);
                existing.copyFrom(contact);
            } else {
                addedByDialog.put(contact.uid, contact);
                addedContacts.add(contact);
            }
        }
    }

    /** 联系人标记删除 — 同一 uid 多次删除，更新现有对象即可无需重复加入 deletedContacts */
    public final void markDeleted(ContactDetail contact) {
        // Cleared before the merge so that copyFrom also carries isFriend = false onto an object
        // already recorded for this uid.
        contact.isFriend = false;
        if (deletedById.get(contact.uid) != null) {
            ContactDetail existing = deletedById.get(contact.uid);
            existing.copyFrom(contact);
        } else {
            deletedById.put(contact.uid, contact);
            deletedContacts.add(contact);
        }
    }

    /** 把新增的联系人从主集合和索引中移除，并清空新增增量。 */
    public final void clearSelected() {
        // CopyOnWriteArraySet iterates over a snapshot taken at loop start, and contacts.remove
        // matches by equals, which compares uid only.
        for (ContactDetail c : addedContacts) {
            contacts.remove(c);
            contactsByName.remove(c.nickname);
            contactsById.remove(c.uid);
        }
        // Both added collections are cleared together so the set and its uid map stay in step.
        addedContacts.clear();
        addedByDialog.clear();
    }
    public ContactCache() {
        new CopyOnWriteArraySet<>();
        tagIndex = new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }
}
