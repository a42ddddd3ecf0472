/*
 * Builds the contact search results for a keyword and emits them once to the RxJava subscriber.
 * Recent one-to-one dialogs whose peer is not a saved contact are matched on title first, and
 * their ids go into a set. Every saved contact not already in that set is then matched through
 * SearchMatcher.matchContact. Group dialogs and id 10000 are left out of both passes.
 */
package app.search.ui;

import io.reactivex.ObservableOnSubscribe;

import android.text.TextUtils;

import app.chat2.DialogManager;
import app.contact.ContactDetail;
import com.yy.imui.message.bean.LDialog;

import contacts.sync.ContactManager;

import java.util.ArrayList;
import java.util.HashSet;

import io.reactivex.ObservableEmitter;

/**
 *  通讯录搜索结果
 *  规则如下：
 *  1、最近聊天对象中，仅陌生人可以显示在被搜索范围
 *  2、通讯录联系人显示在被搜索范围
 */
public  final  class ContactSearch implements ObservableOnSubscribe<ArrayList<SearchResult>>{
    public final String keyword;
    /**
     * Set to true by the only constructor, so the recent-dialog pass always runs.
     */
    public final boolean includeDialogs;


    public ContactSearch(String keyword) {
        this.keyword = keyword;
        this.includeDialogs = true;
    }

    @Override
    public final void subscribe(final ObservableEmitter obServer) {
        // Trimmed and lowercased once; each comparison below lowercases the field text too, so
        // matching ignores case.
        String keyEq = keyword.trim().toLowerCase();
        ArrayList<SearchResult> result =  new ArrayList<>();
        HashSet<Long> hashSet = new HashSet<>();
        if (includeDialogs) {
            ArrayList<LDialog> listdialogs = DialogManager.SingletonHolder.instance.dialogList;
            // The loop iterates a copy of the shared dialog list.
            ArrayList<LDialog> temp = new ArrayList<>();
            if (listdialogs != null && !listdialogs.isEmpty()) {
                temp.addAll(listdialogs);
            }
            // 检查最近聊天记录
            for (int j = 0, sizej = temp.size(); j < sizej; j++) {
                LDialog dialog = temp.get(j);
                if (dialog.groupFlag) {
                    continue;
                }
                if (dialog.dialogId == 10000L) {
                    continue;
                }
                // 仅陌生人显示在被搜索范围
                // 检查名称匹配
                if (!ContactManager.Companion.instance.hasContact(dialog.dialogId)
                        && !TextUtils.isEmpty(dialog.dialogTitle)
                        && !TextUtils.isEmpty(dialog.dialogTitle.toLowerCase())
                        && dialog.dialogTitle.toLowerCase().contains(keyEq)) {
                    // Reached only for strangers whose title contains the keyword; saved contacts
                    // are left to the contact loop, which matches their own fields.
                    SearchResult item = new SearchResult(dialog, SearchResult.TYPE_DIALOG_TITLE, keyword, dialog.dialogTitle);
                    result.add(item);
                    // Recording the id keeps the contact loop from adding the same person a second
                    // time.
                    hashSet.add(dialog.dialogId);
                }
            }
        }
        // 检查联系人
        ArrayList<ContactDetail> contacts = new ArrayList<>();
        // The contact store's list is copied and scanned in order, and its hits are appended after
        // the dialog hits.
        contacts.addAll(ContactManager.Companion.instance.dataStore.contacts);
        for (int i = 0; i < contacts.size(); i++) {
            ContactDetail detail = contacts.get(i);
            if (hashSet.contains(detail.uid))
                continue;
            if (detail.uid == 10000L) {
                continue;
            }
            SearchResult item = SearchMatcher.matchContact(detail, null, keyEq);
            if (item != null) {
                result.add(item);
                continue;
            }
        }
        // The whole list goes out in one onNext, as an empty list when nothing matched.
        obServer.onNext(result);
    }

}
