/*
 * Runs on the reply to a group title edit and, on success, writes the new title into the locally
 * cached dialog and group detail before passing the reply on unchanged. When the detail is flagged
 * as a group contact, it builds a GroupContact with id, title, member count and up to ten member
 * avatar URLs and hands it to the chat bridge. A nonzero errorCode skips every cache update.
 */
package com.yy.imui.ui;

import android.text.TextUtils;

import app.chat2.DialogManager;
import storage.ChatStorage;
import app.chat4.IMApi;
import app.message.process.RpcResponse;

import com.yy.imui.message.bean.GroupContact;
import com.yy.imui.message.bean.GroupMember;
import com.yy.imui.message.bean.LDialog;
import com.yy.imui.message.bean.LocalRPC;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import io.reactivex.functions.Function;

public final class TitleUpdateMapper<T, R> implements Function {
    public final EditTitleFunction owner;

    public final String newTitle;

    public TitleUpdateMapper(EditTitleFunction owner, String newTitle) {
        super();
        this.owner = owner;
        this.newTitle = newTitle;
    }

    @Override
    public final Object apply(Object result) {
        RpcResponse response = (RpcResponse) result;
        if (response.errorCode == 0) {
            long dialogId = this.owner.holder.activity.dialogId;
            DialogManager dialogManager = DialogManager.SingletonHolder.instance;
            // The returned dialog is written to directly, so a dialog for this id is expected to
            // be cached already.
            LDialog dialog = dialogManager.getDialog(dialogId);
            dialog.dialogTitle = this.newTitle;
            dialogManager.saveDialog(dialog);
            LocalRPC.LGroupChatDialogDetail groupChatDialogDetail = (LocalRPC.LGroupChatDialogDetail) dialogManager.getDetail(dialogId);
            if (groupChatDialogDetail != null) {
                // An empty new title marks the group as untitled; for example, clearing the title
                // gives isUntitled true and an empty dialogTitle.
                groupChatDialogDetail.isUntitled = TextUtils.isEmpty(this.newTitle);
                groupChatDialogDetail.dialogTitle = this.newTitle;
                dialogManager.cacheDialogDetail(groupChatDialogDetail);

                if (groupChatDialogDetail.groupContactFlag) {
                    ChatStorage bridge = IMApi.getInstance().db;
                    GroupContact groupContact = null;
                    // A group with no members saves null instead of a contact.
                    if (groupChatDialogDetail.members.isEmpty()) {
                        groupContact = null;
                    } else {
                        groupContact = new GroupContact();
                        groupContact.groupId = groupChatDialogDetail.dialogId;
                        groupContact.groupTitle = groupChatDialogDetail.dialogTitle;
                        groupContact.totalMemberNumber = groupChatDialogDetail.totalMemberNumber;
                        boolean flag = false;
                        // Inside this branch the members map is non-empty, so flag stays false and
                        // the avatar list is built.
                        if (groupChatDialogDetail.members != null && !groupChatDialogDetail.members.isEmpty()) {
                            flag = false;
                        } else {
                            flag = true;
                        }

                        if (!flag) {
                            Set<Long> set = groupChatDialogDetail.members.keySet();

                            // 最多取 10 个成员头像
                            ArrayList<String> avatarUrls = new ArrayList<>();
                            Iterator<Long> iterator = set.iterator();
                            while (iterator.hasNext()) {
                                // The cap is checked before each take, so at most ten URLs are
                                // collected in key-set iteration order. Ids with no member in the
                                // map add nothing.
                                if (avatarUrls.size() >= 10) {
                                    break;
                                }
                                long memberId = ((Number) iterator.next()).longValue();
                                GroupMember member = groupChatDialogDetail.members.get(memberId);
                                if (member != null) {
                                    avatarUrls.add(member.memberSmallAvatarUrl);
                                }
                            }

                            groupContact.groupMemberSmallAvatarUrlList = avatarUrls;
                        }
                    }
                    bridge.saveGroupContact(groupContact);
                }
            }
        }


        // The original response is returned, so TitleUpdateConsumer sees the same errorCode and
        // errorMessage.
        return response;
    }
}
