/*
 * Shared matching rules for search. matchContact tests one contact's remark, member alias, name,
 * tags and province in that order and returns the first hit. findMatch applies these rules to one
 * group dialog: it checks the title, then walks the members. For a member who is a saved contact
 * it reuses matchContact and rewrites the matched text; failing that, it tests the member's group
 * name and alias. Both return null when nothing matches.
 */
package app.search.ui;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.chat2.ChatUtil;
import app.chat2.DialogManager;
import app.contact.ContactDetail;
import com.yy.comm.utils.AppUtils;
import com.yy.imui.message.bean.GroupMember;
import com.yy.imui.message.bean.LocalRPC;

import contacts.sync.ContactManager;

import java.util.ArrayList;
import java.util.HashSet;

public final class SearchMatcher {

    /**
     * 查找单个群聊会话的匹配（名称或群成员），返回第一个匹配
     */
    @Nullable
    public static SearchResult findMatch(long dialogId, String dialogTitle, Object data, String keyword) {
        // Ids below 10000000000 return no match at once; only ids at or above it reach the title
        // and member checks.
        if (dialogId < 10000000000L) {
            return null;
        }
        final String keyEq = keyword.trim().toLowerCase();

        // 检查名称匹配
        if (!TextUtils.isEmpty(dialogTitle)) {
            String safe = TextUtils.isEmpty(dialogTitle) ? "" : dialogTitle.toLowerCase();
            if (!TextUtils.isEmpty(safe)) {
                if (safe.contains(keyEq)) {
                    return new SearchResult(data, SearchResult.TYPE_DIALOG_TITLE, keyword, dialogTitle);
                }
            }
        }

        // 搜索所有群成员
        LocalRPC.LGroupChatDialogDetail detail = (LocalRPC.LGroupChatDialogDetail) DialogManager.SingletonHolder.instance.getDetail(dialogId);
        if (detail != null && detail.members != null && !detail.members.isEmpty()) {
            HashSet<Long> members = new HashSet<>();
            members.addAll(detail.members.keySet());
            // Member order comes from a HashSet copy of the ids, so when several members match,
            // which one is returned is not fixed.
            for (long memberId : members) {
                GroupMember member = detail.members.get(memberId);
                if (member == null) {
                    continue;
                }
                // Computed up front because the contact branch and the group-name and alias
                // branches all use it in the shown text.
                String displayName = ChatUtil.getDisplayName(dialogId, memberId, false);
                // 第一步：检查联系人
                ContactManager manager = ContactManager.Companion.instance;
                // Contacts are tried first, so their remark, name, tags and province take part;
                // findFriend may return null, which makes matchContact return null.
                if (manager.hasContact(memberId)) {
                    ContactDetail contact = manager.findFriend(memberId);
                    SearchResult result = matchContact(contact, member, keyEq);
                    if (result != null && contact != null) {
                        String rText = result.matchedText;
                        int rType = result.type;
                        // Rewrites the matched text so the row shows a label plus the field that
                        // matched. Example: for remark "Ann", name "Annabel" and keyword "bel",
                        // the hit is TYPE_MEMBER_NAME with "Annabel", which becomes
                        // "Ann(Annabel)".
                        switch (rType) {
                            case SearchResult.TYPE_MEMBER_NAME: {
                                String remarkText;
                                if (!TextUtils.isEmpty(contact.remark)) {
                                    remarkText = contact.remark;
                                } else if (!TextUtils.isEmpty(member.memberAlias)) {
                                    remarkText = member.memberAlias;
                                } else {
                                    remarkText = "";
                                }
                                if (!TextUtils.isEmpty(remarkText)) {
                                    rText = remarkText + "(" + rText + ")";
                                }
                            }
                            break;
                            // The alias matched, so only a contact remark is put in front; with no
                            // remark the alias stands alone.
                            case SearchResult.TYPE_GROUP_MEMBER:
                                if (!TextUtils.isEmpty(contact.remark)) {
                                    rText = contact.remark + "(" + rText + ")";
                                }
                                break;
                            case SearchResult.TYPE_PROVINCE: {
                                int[] options = {8};
                                // Province text goes through ellipsizeAroundKeyword with options
                                // {8} and is put in parentheses after the display name.
                                rText = displayName + "(" + AppUtils.ellipsizeAroundKeyword(rText, result.keyword, options) + ")";
                            }
                                break;
                            case SearchResult.TYPE_REMARK:
                                break;
                            // Reached by TYPE_TAG hits, which show the tag in parentheses after
                            // the display name, e.g. "Ann(colleague)".
                            default:
                                rText = displayName + "(" + rText + ")";
                                break;
                        }
                        // Whatever field matched, the type returned is TYPE_GROUP_MEMBER and the
                        // target is the caller's data, so the adapter shows it under its
                        // group-member label.
                        return new SearchResult(data, SearchResult.TYPE_GROUP_MEMBER, keyword, rText);
                    }
                }
                // 第二步：检查群昵称
                if (!TextUtils.isEmpty(member.memberName) && member.memberName.toLowerCase().contains(keyEq)) {
                    // The group name is put in parentheses only when it differs from the display
                    // name, which avoids text like "Ann(Ann)".
                    String text = displayName.equals(member.memberName) ? member.memberName : displayName + "(" + member.memberName + ")";
                    return new SearchResult(data, SearchResult.TYPE_GROUP_MEMBER, keyword, text);
                }
                // 第三步：检查备注名
                if (!TextUtils.isEmpty(member.memberAlias) && member.memberAlias.toLowerCase().contains(keyEq)) {
                    String text = displayName.equals(member.memberAlias) ? member.memberAlias : displayName + "(" + member.memberAlias + ")";
                    return new SearchResult(data, SearchResult.TYPE_GROUP_MEMBER, keyword, text);
                }
            }
        }
        return null;
    }

    /**
     * 检查是否包含搜索关键词
     * 依次检查：备注名、群成员备注、姓名、标签、省份
     *
     * @param detail  联系人详述
     * @param member  群成员，可为空
     * @param keyword 关键词
     * @return 搜索结果
     */
    @Nullable
    public static SearchResult matchContact(@Nullable ContactDetail detail, @Nullable GroupMember member, String keyword) {
        if (detail == null) {
            return null;
        }
        // A blank keyword gives no match; without this check, contains on an empty keyword would
        // match any non-empty field.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            return null;
        }
        // The keyword is only trimmed, while field text is lowercased, so case-blind matching
        // relies on a lowercased keyword; both callers in these files pass one.
        String keyEq = keyword.trim();
        String safe;
        // 检查备注名
        if (!TextUtils.isEmpty(detail.remark)) {
            safe = detail.remark.toLowerCase();
            if (!TextUtils.isEmpty(safe) && safe.toLowerCase().contains(keyEq)) {
                // The first matching field wins, in this order: remark, member alias, name, tag,
                // province; later fields are not examined.
                return new SearchResult(detail, SearchResult.TYPE_REMARK, keyEq, detail.remark);
            }
        }
        // The alias is checked only when a group member is given; ContactSearch passes null, so
        // there it is skipped.
        if (member != null && !TextUtils.isEmpty(member.memberAlias) && member.memberAlias.toLowerCase().toLowerCase().contains(keyEq)) {
            return new SearchResult(detail, SearchResult.TYPE_GROUP_MEMBER, keyEq, member.memberAlias);
        }
        // 检查用户姓名
        if (!TextUtils.isEmpty(detail.name)) {
            safe = detail.name.toLowerCase();
            if (!TextUtils.isEmpty(safe) && safe.toLowerCase().contains(keyEq)) {
                return new SearchResult(detail, SearchResult.TYPE_MEMBER_NAME, keyEq, detail.name);
            }
        }
        if (!TextUtils.isEmpty(detail.tagsJson)) {
            // Tags are parsed only when tagsJson is non-empty, and the first tag containing the
            // keyword is returned.
            ArrayList<String> tags = detail.parseTags();
            if (tags != null && !tags.isEmpty()) {
                for (String tag : tags) {
                    if (tag.toLowerCase().contains(keyEq)) {
                        return new SearchResult(detail, SearchResult.TYPE_TAG, keyEq, tag);
                    }
                }
            }
        }
        // 检查省份
        if (!TextUtils.isEmpty(detail.province) && detail.province.toLowerCase().contains(keyEq)) {
            return new SearchResult(detail, SearchResult.TYPE_PROVINCE, keyEq, detail.province);
        }
        return null;
    }

}
