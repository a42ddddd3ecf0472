/*
 * Keeps the in-memory state of the chat list: dialogs in a map and an ordered list, plus caches of
 * users, roles and dialog details, backed by the IMApi database. Dialogs enter through
 * getOrCreateDialog, getOrCreateRoomDialog or saveDialog, which all go through putDialog, so the
 * map and the list stay in step; room dialogs go only into the map. loadDialogDetail fetches a
 * detail from the server over NettyEndpoint, copies it onto the dialog, refreshes the user and
 * contact caches, rebuilds group avatars and posts LiveEventBus events. Unread totals are summed
 * from the map and pushed to unreadObserver, and group avatars are drawn into a PNG whose name is
 * a key hashed from member avatar URLs.
 */
package app.chat2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.protobuf.GeneratedMessageV3;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.AudioFileUtils;
import com.yy.comm.utils.CallbackObserver;
import com.yy.comm.utils.MsgDispatcher;
import com.yy.comm.utils.FileUtil;
import com.yy.comm.utils.LogUtils;
import com.yy.imui.R;
import com.yy.imui.message.bean.GroupMember;
import com.yy.imui.message.bean.LDialog;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.LocalRPC;
import com.yy.imui.message.bean.ReferenceDialogMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.telegram.net.GroupChatRpc;
import org.telegram.net.PrivateChatRpc;

import app.chat4.IMApi;
import app.avatar.AvatarRenderer;
import app.base3.AppContext;
import app.contact.ContactDetail;
import contacts.sync.ContactManager;
import app.message.MessageMapper;
import app.endpoint.LongConstants;
import app.endpoint.NettyEndpoint;
import event.ChatEvent;
import event.IntEvent;
import event.SystemEvent;
import app.image.ImageUtils;
import app.listeners.MessageCallback;
import app.message.process.RpcResponse;
import app.session.AppSession;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class DialogManager {

    public int unknownCount;
    /**
     * Receives each unread total from notifyUnreadTotal; while it is null, the totals are computed
     * and then dropped.
     */
    public FlowableEmitter<Integer> unreadObserver = null;
    /** Unread total last shown on the launcher badge (ProgressConsumer). */
    public int unreadCount;
    /**
     * Keyed by uin and written in this class only through cacheUser, which may also queue an
     * avatar download. Callers often fetch an entry, change it in place and then pass the same
     * object back to cacheUser.
     */
    public volatile ConcurrentHashMap<Long, LocalRPC.LUser> userCache = new ConcurrentHashMap<>(); //用户信息缓存
    /**
     * Keyed by dialogId. It holds every dialog passed to putDialog, including room dialogs, which
     * dialogList skips. getDialog reads it under the instance lock, while other methods read it
     * directly.
     */
    public volatile ConcurrentHashMap<Long, LDialog> dialogMap = new ConcurrentHashMap<>(); //dialogMap
    /**
     * Keyed by role id. hasRole returns false for a null or empty id before it looks the id up
     * here.
     */
    public volatile ConcurrentHashMap<String, LocalRPC.LRole> roleCache = new ConcurrentHashMap<>(); //角色缓存
    /**
     * This list is a plain ArrayList. Structural changes happen in putDialog, removeDialog and
     * sortDialogs, which are synchronized. Readers should copy the list before iterating it.
     */
    public volatile ArrayList<LDialog> dialogList = new ArrayList<>(10); //会话列表
    /**
     * Keyed by dialogId. It is filled by loadDialogDetail, through cacheDialogDetail or, on error
     * 65521, from the database, and by buildDialogDetail.
     */
    public volatile ConcurrentHashMap<Long, LocalRPC.LBaseChatDialogDetail> detailCache = new ConcurrentHashMap<>(); //dialog 详情缓存
    public ExecutorService executor;

    /**
     * The cached thread pool runs avatar downloads queued by cacheUser. The stream built next is
     * created once per instance and runs on the Schedulers.io() scheduler.
     */
    public DialogManager() {
        this.executor = Executors.newCachedThreadPool();

        // With BackpressureStrategy.LATEST, only the newest undelivered item is kept when the
        // subscriber falls behind, and older ones are dropped.
        Flowable.create(new ProgressSource(this), BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .subscribe(new MsgDispatcher<>(new ProgressConsumer(this)));
    }

    /**
     * Builds a fresh LUser from the contact, mapping remark to alias, and caches it. This replaces
     * any entry for that uid instead of merging with it, so fields not copied here fall back to
     * LUser defaults. A null contact is ignored.
     */
    public final void cacheContactUser(ContactDetail contactDetail) {
        if (contactDetail == null) return;

        LocalRPC.LUser lUser = new LocalRPC.LUser();
        lUser.uin = contactDetail.uid;
        lUser.name = contactDetail.name;
        lUser.alias = contactDetail.remark;
        lUser.smallAvatarUrl = contactDetail.avatarUrl;

        cacheUser(lUser);
    }

    /**
     * Updates or creates the cached user whose uin equals the dialogId. Name and avatar are
     * overwritten with the dialog's title and avatar even when those are empty, while the alias of
     * an existing entry is kept. The dialog must not be null.
     */
    public final void cacheDialogUser(LDialog dialog) {
        LocalRPC.LUser lUser = userCache.get(dialog.dialogId);
        if (lUser == null) {
            lUser = new LocalRPC.LUser();
            lUser.uin = dialog.dialogId;
        }

        lUser.name = dialog.dialogTitle;
        lUser.smallAvatarUrl = dialog.smallAvatarUrl;

        cacheUser(lUser);
    }

    public static String getSrcName(long uid, long srcId) {
        return ChatUtil.getDisplayName(uid, srcId, true);
    }

    /**
     * Returns the cache key of a composite group avatar and builds the image if the key is not yet
     * cached. A null or empty URL list gives an empty key, returned without building, and a failed
     * build returns null.
     */
    public static String generateGroupAvatar(long dialogId, List<String> avatarUrls) {
        String key = groupAvatarKey(dialogId, avatarUrls);
        LogUtils.log("============ generateGroupAvatar groupKey " + key);
        if (!TextUtils.isEmpty(key)) {
            return buildGroupAvatarImage(avatarUrls, key);
        }

        return key;
    }

    /**
     * Checks only the first six entries of LongConstants.values, so that array must hold at least
     * six elements or an ArrayIndexOutOfBoundsException is thrown.
     */
    public static boolean isSpecialDialog(long dialogId) {
        long[] allSpecialDialogId = LongConstants.values;
        for (int i = 0; i < 6; i++) {
            if (allSpecialDialogId[i] == dialogId) {
                return true;
            }
        }

        return false;
    }

    public final LocalRPC.LBaseChatDialogDetail getDetail(long dialogId) {
        return detailCache.get(dialogId);
    }

    /**
     * Takes the instance lock, so it waits while putDialog, removeDialog or sortDialogs run.
     */
    public final synchronized LDialog getDialog(long dialogId) {
        return dialogMap.get(dialogId);
    }

    public final LocalRPC.LUser getUser(long uin) {
        return userCache.get(uin);
    }

    public final LocalRPC.LRole getRole(String roleId) {
        return roleCache.get(roleId);
    }

    public final boolean hasRole(String roleId) {
        if (TextUtils.isEmpty(roleId)) return false;

        return roleCache.containsKey(roleId);
    }

    /**
     * Asks the server for a group or private detail, chosen by requestDialog.groupFlag, and
     * handles the reply in the callback. The callback changes requestDialog itself, so the
     * caller's object is updated once the reply arrives.
     */
    public final void loadDialogDetail(final LDialog requestDialog) {
        GeneratedMessageV3 request;
        if (requestDialog.groupFlag) {
            GroupChatRpc.GetGroupChatDialogDetailNewReq.Builder builder = GroupChatRpc.GetGroupChatDialogDetailNewReq.newBuilder();
            builder.setGroupId(requestDialog.dialogId);
            request = builder.build();
        } else {
            PrivateChatRpc.GetPrivateChatDialogDetailReq.Builder builder = PrivateChatRpc.GetPrivateChatDialogDetailReq.newBuilder();
            builder.setDestId(requestDialog.dialogId);

            request = builder.build();
        }

        LogUtils.info("===  加载dialog Detail === ", " 请求服务器 " + requestDialog.dialogId + " 是否群聊 " + requestDialog.groupFlag);
        NettyEndpoint.getInstance().send(request, new MessageCallback() {
            @Override
            public final void onResult(RpcResponse response) {
                if (response.errorCode == 0) { // 加载成功
                    // Captured before the detail is copied onto the dialog, so that a change in
                    // sticky state can be detected afterwards.
                    boolean oldSticky = requestDialog.stickyFlag;

                    LocalRPC.LBaseChatDialogDetail detail = null;
                    if (requestDialog.groupFlag) {
                        GroupChatRpc.GetGroupChatDialogDetailNewResp resp = (GroupChatRpc.GetGroupChatDialogDetailNewResp) response.message;
                        // A group detail is updated in place. The cached detail is tried first,
                        // then the stored one, and only then a new object, so fields the response
                        // does not set keep their earlier values.
                        LocalRPC.LGroupChatDialogDetail tempGdetail = (LocalRPC.LGroupChatDialogDetail) getDetail(requestDialog.dialogId);
                        if (tempGdetail == null) {
                            tempGdetail = (LocalRPC.LGroupChatDialogDetail) IMApi.IMApiHolder.instance.db.getDialogDetail(requestDialog);
                            if (tempGdetail == null) {
                                tempGdetail = new LocalRPC.LGroupChatDialogDetail();
                            }
                        }
                        tempGdetail.dialogId = resp.getGroupId();
                        // adminId arrives as a JSON array string and is parsed into a list of
                        // Long.
                        tempGdetail.adminIdList = JSON.parseArray(resp.getAdminId(), Long.class);
                        tempGdetail.isUntitled = resp.getIsUntitled();
                        tempGdetail.dialogTitle = resp.getGroupTitle();
                        tempGdetail.notice = resp.getAnnouncementContent();
                        tempGdetail.noticePostTime = resp.getAnnouncementPostTime();
                        tempGdetail.noticePostUin = resp.getAnnouncementPostId();
                        tempGdetail.noticePostUserAvatar = resp.getAnnouncementPostUserSmallAvatarUrl();
                        tempGdetail.smallAvatarUrl = resp.getSmallAvatarUrl();
                        tempGdetail.originalAvatarUrl = resp.getOriginalAvatarUrl();
                        tempGdetail.qrcodeString = resp.getQrcodeString();
                        tempGdetail.stickFlag = resp.getStickyFlag();
                        tempGdetail.muteFlag = resp.getMuteFlag();
                        tempGdetail.blockFlag = resp.getBlockFlag();
                        tempGdetail.burnAfterReadingFlag = resp.getBurnAfterReadingFlag();
                        tempGdetail.takeScreenshotFlag = resp.getTakeScreenshotFlag();
                        tempGdetail.totalMemberNumber = resp.getTotalMemberNumber();
                        tempGdetail.groupContactFlag = resp.getGroupContactFlag();
                        tempGdetail.groupAuthFlag = resp.getGroupAuthFlag();
                        tempGdetail.msgLifetimeFlag = resp.getGroupMessageLifetimeFlag();
                        tempGdetail.msgLifetime = resp.getGroupMessageLifetime();
                        tempGdetail.burnAfterReadingTime = resp.getBurnAfterReadingTime();
                        tempGdetail.parseMemberInfoToList(resp.getGroupMemberList());
                        tempGdetail.roleInfoList = resp.getRoleArrayInfo();

                        detail = tempGdetail;
                    } else {
                        PrivateChatRpc.GetPrivateChatDialogDetailResp resp = (PrivateChatRpc.GetPrivateChatDialogDetailResp) response.message;

                        // Unlike group details, private details are always built fresh, so nothing
                        // from an earlier detail carries over.
                        LocalRPC.LPrivateChatDialogDetail tempDetail = new LocalRPC.LPrivateChatDialogDetail();
                        tempDetail.dialogId = resp.getDestId();
                        tempDetail.dialogTitle = resp.getDialogTitle();
                        tempDetail.smallAvatarUrl = resp.getSmallAvatarUrl();
                        tempDetail.originalAvatarUrl = resp.getOriginalAvatarUrl();
                        tempDetail.stickFlag = resp.getStickyFlag();
                        tempDetail.muteFlag = resp.getMuteFlag();
                        tempDetail.blockFlag = resp.getBlockFlag();
                        tempDetail.burnAfterReadingFlag = resp.getBurnAfterReadingFlag();
                        tempDetail.takeScreenshotFlag = resp.getTakeScreenshotFlag();

                        detail = tempDetail;
                    }


                    if (detail instanceof LocalRPC.LGroupChatDialogDetail) {
                        LocalRPC.LUser lUser;
                        HashMap<Long, GroupMember> members = ((LocalRPC.LGroupChatDialogDetail) detail).members;
                        // Each member becomes a cached user. An existing entry keeps its alias but
                        // takes the member's name and avatar, which may start a download in
                        // cacheUser.
                        for (long uin : members.keySet()) {
                            lUser = userCache.get(uin);
                            if (lUser == null) {
                                lUser = new LocalRPC.LUser();
                                lUser.uin = uin;
                            }

                            lUser.name = members.get(uin).memberName;
                            lUser.smallAvatarUrl = members.get(uin).memberSmallAvatarUrl;
                            cacheUser(lUser);
                        }
                    } else {
                        // For a private dialog, the other user's cached name is kept when it is
                        // set, and the dialog title is used only when it is empty. The avatar is
                        // always replaced.
                        LocalRPC.LUser lUser = userCache.get(detail.dialogId);
                        if (lUser == null) {
                            lUser = new LocalRPC.LUser();
                            lUser.uin = detail.dialogId;
                        }

                        if (TextUtils.isEmpty(lUser.name)) {
                            lUser.name = detail.dialogTitle;
                        }

                        lUser.smallAvatarUrl = detail.smallAvatarUrl;
                        cacheUser(lUser);

                        // If the other user is a saved contact, an empty contact name is filled,
                        // both avatar URLs are replaced, and the contact is written back through
                        // updateContact.
                        ContactManager contactManager = ContactManager.Companion.instance;
                        ContactDetail contact = contactManager.findContact(detail.dialogId);
                        if (contact != null) {
                            if (TextUtils.isEmpty(contact.name)) {
                                contact.name = lUser.name;
                            }

                            contact.avatarUrl = lUser.smallAvatarUrl;
                            contact.originalAvatarUrl = detail.originalAvatarUrl;
                            contactManager.updateContact(contact);
                        }
                    }


                    // The default of 1 stays only for a private dialog with oneself. Another user
                    // gives 2, and a group takes totalMemberNumber from its detail.
                    int totalMember = 1;
                    requestDialog.qrCodeUrl = detail.qrcodeString;
                    requestDialog.dialogTitle = detail.dialogTitle;
                    requestDialog.blockFlag = detail.blockFlag; //添加或移除黑名单
                    requestDialog.muteFlag = detail.muteFlag; //静音会话或通知消息
                    requestDialog.stickyFlag = detail.stickFlag; //置顶会话或朋友圈
                    requestDialog.burnAfterReadingFlag = detail.burnAfterReadingFlag; //阅后即焚
                    requestDialog.takeScreenshotFlag = detail.takeScreenshotFlag; //截屏通知
                    if (detail instanceof LocalRPC.LGroupChatDialogDetail) {
                        requestDialog.groupFlag = true;
                        // A successful group reply clears the kick mark that the 1610743810 branch
                        // below sets.
                        requestDialog.kickFlag = false;

                        // 用前 9 个成员头像重新生成群头像，并删除旧的群头像缓存
                        DialogManager manager = SingletonHolder.instance;
                        LocalRPC.LGroupChatDialogDetail groupDetail = (LocalRPC.LGroupChatDialogDetail) detail;
                        HashMap<Long, GroupMember> groupMembers = groupDetail.members;
                        List<String> avatarUrls = new ArrayList<>();
                        // HashMap iteration order is not defined, so which nine members are
                        // picked, and therefore the key, depends on the map's contents.
                        Iterator<GroupMember> iterator = groupMembers.values().iterator();
                        while (iterator.hasNext() && avatarUrls.size() < 9) {
                            avatarUrls.add(iterator.next().memberSmallAvatarUrl);
                        }
                        // The key embeds the dialog id and a hash of the URLs, with URLs not yet
                        // downloaded counted as "null". The key therefore changes once those
                        // avatars arrive, and a new image is built at that point.
                        String avatarKey = groupAvatarKey(groupDetail.dialogId, avatarUrls);
                        if (!TextUtils.isEmpty(avatarKey)) {
                            // buildGroupAvatarImage returns null if drawing or writing fails. The
                            // null then skips the deletion below and is stored as the dialog's
                            // avatar.
                            avatarKey = buildGroupAvatarImage(avatarUrls, avatarKey);
                        }
                        // The old key comes from the singleton's cached dialog. Its file is
                        // deleted only when a non-empty new key differs from a non-empty old one,
                        // for example two keys for the same dialog that differ only in the hash
                        // part.
                        LDialog cachedDialog = manager.getDialog(groupDetail.dialogId);
                        if (!TextUtils.isEmpty(avatarKey) && cachedDialog != null && !TextUtils.isEmpty(cachedDialog.smallAvatarUrl)
                                && !avatarKey.equals(cachedDialog.smallAvatarUrl)) {
                            LogUtils.info("===  删除旧群头像 === ", " key " + cachedDialog.smallAvatarUrl);
                            AudioFileUtils.deleteCache(new String[]{cachedDialog.smallAvatarUrl});
                        }
                        requestDialog.smallAvatarUrl = avatarKey;
                        totalMember = groupDetail.totalMemberNumber;
                    } else {
                        requestDialog.groupFlag = false;
                        requestDialog.smallAvatarUrl = detail.smallAvatarUrl;
                        requestDialog.originalAvatarUrl = detail.originalAvatarUrl;
                        long dialogId = detail.dialogId;
                        ContactDetail currentUser = AppSession.currentUser;
                        long myUid = currentUser != null ? currentUser.uid : 0L;
                        // With no signed-in user, myUid is 0, so any non-zero dialogId counts as 2
                        // members.
                        if (dialogId != myUid) {
                            totalMember = 2;
                        }
                    }

                    requestDialog.totalMemberNumber = totalMember;
                    // saveDialog puts the dialog in memory and writes it to the database.
                    // cacheDialogDetail then caches the detail.
                    saveDialog(requestDialog);
                    cacheDialogDetail(detail);

                    LogUtils.info("===  加载dialog Detail === ", " 加载完成 " + requestDialog.dialogId + " 是否群聊 " + requestDialog.groupFlag);
                    // Only one of these events is posted. A sticky change posts IntEvent 10 so the
                    // list reloads; otherwise SystemEvent type 4 carries the group detail or, for
                    // a private dialog, the dialog itself.
                    if (oldSticky != requestDialog.stickyFlag) {
                        LiveEventBus.get(IntEvent.class).post(new IntEvent(10));
                    } else if (requestDialog.groupFlag) {
                        LiveEventBus.get(SystemEvent.class).post(new SystemEvent(detail, 4, requestDialog.dialogId));
                    } else {
                        LiveEventBus.get(SystemEvent.class).post(new SystemEvent(requestDialog, 4, requestDialog.dialogId));
                    }
                } else if (response.errorCode == 1610743810) {
                    if (requestDialog.groupFlag) {
                        requestDialog.kickFlag = true;
                        requestDialog.totalMemberNumber = requestDialog.totalMemberNumber;
                        requestDialog.setGroupMsgSeqOffset(0L);
                        saveDialog(requestDialog);
                    }
                } else if (response.errorCode == 65521) {
                    LocalRPC.LBaseChatDialogDetail detailSave = IMApi.IMApiHolder.instance.db.getDialogDetail(requestDialog);
                    if (detailSave != null) {
                        detailCache.put(detailSave.dialogId, detailSave);
                    }

                    if (requestDialog.groupFlag) {
                        LiveEventBus.get(SystemEvent.class).post(new SystemEvent(detailSave, 4, requestDialog.dialogId));
                    } else {
                        LiveEventBus.get(SystemEvent.class).post(new SystemEvent(requestDialog, 4, requestDialog.dialogId));
                    }
                }

                // Runs for every error code, including codes not handled above.
                LiveEventBus.get(ChatEvent.class).post(new ChatEvent(requestDialog, 7, requestDialog.dialogId));
            }
        });
    }

    /**
     * Rebuilds a dialog's preview from its newest stored message, or blanks the preview when there
     * is none, and then saves the dialog. In both cases unreadCount and referenceFlag are reset to
     * 0. A dialog that is not in dialogMap is left alone and nothing is saved.
     */
    public final void refreshTopMessage(long dialogId) {
        LDialog dialog;
        IMApi api = IMApi.IMApiHolder.instance;
        LMessage topMessage = api.db.getLatestMessageByDialog(dialogId);
        dialog = dialogMap.get(dialogId);
        if (dialog != null && topMessage != null) {
            dialog.unreadCount = 0;
            dialog.referenceFlag = 0;
            dialog.topMessageSendTime = topMessage.msgSendTime;
            // The status shown is the send state for outgoing messages and the receive state for
            // incoming ones.
            dialog.topMsgStatus = topMessage.isOut ? topMessage.sendState : topMessage.receiveState;
            dialog.topMessageSrcUin = topMessage.srcId;
            dialog.topMsgLocalId = topMessage.localId;
            dialog.topMessageSrcName = getSrcName(dialogId, topMessage.srcId);
            dialog.topMessageIsOut = topMessage.isOut;
            // Category 3 previews take their media and text from the referenced message, so this
            // path expects referenceMsg to be non-null.
            if (topMessage.msgCategory == 3) {
                ReferenceDialogMessage reference = topMessage.referenceMsg;
                dialog.topMessageMediaFlag = reference.mediaFlag;
                dialog.topMessagePreContent = reference.msgPreContent;
                dialog.topMessagePostContent = reference.msgPostContent;
                dialog.topMessageMediaConstructor = reference.mediaConstructor;
            } else {
                dialog.topMessageMediaFlag = topMessage.mediaFlag;
                // An empty pre-content falls back to the media attribute text.
                dialog.topMessagePreContent = TextUtils.isEmpty(topMessage.msgPreContent) ? topMessage.mediaAttribute : topMessage.msgPreContent;
                dialog.topMessagePostContent = topMessage.msgPostContent;
                dialog.topMessageMediaConstructor = topMessage.mediaConstructor;

                // For a registered custom type, the post content is replaced by getDialogText() of
                // the object that createMessage returns, so the text depends on the type and not
                // on the message content.
                if (api.customizeMsgRegistry.messageClasses.containsKey(dialog.topMessageMediaConstructor)) {
                    dialog.topMessagePostContent = api.customizeMsgRegistry.createMessage(topMessage.mediaConstructor).getDialogText();
                }
            }
        } else if (dialog != null) {
            dialog.topMsgLocalId = 0L;
            dialog.topMsgStatus = 1;
            dialog.topMessageSrcUin = 0L;
            dialog.topMessageSrcName = "";
            // With no message, dialog 8100000000 shows the no-new-moments string, and every other
            // dialog shows an empty text.
            if (dialog.dialogId == 8100000000L) {
                dialog.topMessagePostContent = AppUtils.getStringRes(R.string.no_new_moments);
            } else {
                dialog.topMessagePostContent = "";
            }
            dialog.topMessagePreContent = "";
            dialog.topMessageMediaFlag = false;
            dialog.topMessageMediaConstructor = 0;
            dialog.topMessageIsOut = false;
            dialog.unreadCount = 0;
            dialog.referenceFlag = 0;
        } else {
            return;
        }

        saveDialog(dialog);
    }

    /**
     * Sums unreadCount over dialogMap, skipping muted dialogs and dialog 8000010000. For example,
     * unread counts of 3 (normal), 5 (muted) and 2 (normal) give 5. Iterating a ConcurrentHashMap
     * never throws on concurrent changes, but entries changed during the sum may or may not be
     * counted.
     */
    public final void notifyUnreadTotal() {
        int totalUnread = 0;
        Iterator<Map.Entry<Long, LDialog>> it = dialogMap.entrySet().iterator();
        while (it.hasNext()) {
            LDialog dialog = it.next().getValue();
            if (!dialog.muteFlag && dialog.dialogId != 8000010000L) {
                totalUnread += dialog.unreadCount;
            }
        }
        if (unreadObserver != null) {
            unreadObserver.onNext(totalUnread);
        }
    }

    /** Tells the dialog list to reload (IntEvent 10) and pushes the new unread total. */
    public final void notifyDialogsChanged() {
        LiveEventBus.get(IntEvent.class).post(new IntEvent(10));
        notifyUnreadTotal();
    }

    /** Clears a dialog's history on this device only: its stored messages go, its preview is blanked. */
    public final void clearDialog(long dialogId) {
        IMApi.IMApiHolder.instance.db.deleteMessagesByDialog(dialogId);
        refreshTopMessage(dialogId);
    }

    /** The dialog of the story chat being played. */
    public volatile long currentDialogId;

    public final void setCurrentDialogId(long dialogId) {
        this.currentDialogId = dialogId;
    }

    public final void setCurrentDialog(LDialog dialog) {
        setCurrentDialogId(dialog.dialogId);
    }

    /**
     * Option 2 clears history: the preview is blanked but the draft and the in-memory dialog stay.
     * Any other option also clears the draft, removes the dialog from memory and asks the server
     * to delete the dialog. An unknown dialogId does nothing.
     */
    public final void deleteDialog(int option, long dialogId) {
        LDialog dialog = dialogMap.get(dialogId);
        if (dialog == null) {
            return;
        }

        boolean groupFlag = dialog.groupFlag;
        dialog.topMsgLocalId = 0L;
        dialog.topMsgStatus = 1;
        dialog.topMessageSrcUin = 0L;
        dialog.topMessageSrcName = "";
        dialog.topMessagePostContent = "";
        dialog.topMessagePreContent = "";
        dialog.topMessageMediaFlag = false;
        dialog.topMessageMediaConstructor = 0;
        dialog.topMessageIsOut = false;
        dialog.unreadCount = 0;
        dialog.referenceFlag = 0;
        if (option != 2) {
            dialog.draftText = "";
            dialog.draftAtText = "";
        }
        // The dialog is saved before the removal below, so on delete the blanked record stays in
        // the database and only the in-memory entry goes.
        saveDialog(dialog);

        if (2 == option) { //清空聊天
            GeneratedMessageV3 request;
            if (groupFlag) {
                GroupChatRpc.DeleteGroupChatHistoryReq.Builder builder = GroupChatRpc.DeleteGroupChatHistoryReq.newBuilder();
                builder.setGroupId(dialogId);
                request = builder.build();
            } else {
                PrivateChatRpc.DeletePrivateChatHistoryReq.Builder builder = PrivateChatRpc.DeletePrivateChatHistoryReq.newBuilder();
                builder.setDestId(dialogId);
                request = builder.build();
            }
            // Sent without a callback, so the local steps that follow do not wait for or depend on
            // the server's reply.
            NettyEndpoint.getInstance().send(request);

            LiveEventBus.get(SystemEvent.class).post(new SystemEvent(dialog, 1, dialogId));
        } else { //删除会话
            // removeDialog drops the map entry only when the dialog is found in dialogList, so a
            // room dialog, which putDialog never lists, stays in dialogMap.
            removeDialog(dialog);

            GeneratedMessageV3 request;
            if (groupFlag) {
                GroupChatRpc.DeleteGroupChatDialogReq.Builder builder = GroupChatRpc.DeleteGroupChatDialogReq.newBuilder();
                builder.setGroupId(dialogId);
                request = builder.build();
            } else {
                PrivateChatRpc.DeletePrivateChatDialogReq.Builder builder = PrivateChatRpc.DeletePrivateChatDialogReq.newBuilder();
                builder.setDestId(dialogId);
                request = builder.build();
            }
            NettyEndpoint.getInstance().send(request);

            LiveEventBus.get(SystemEvent.class).post(new SystemEvent(dialog, 2, dialogId));
        }

        // Runs before the background clear, so the new total already reflects the zeroed
        // unreadCount.
        notifyUnreadTotal();
        // Local history is cleared on the Schedulers.io() scheduler. The result is delivered on the
        // main thread (AndroidSchedulers.mainThread()).
        Observable.just(Long.valueOf(dialogId))
                .subscribeOn(Schedulers.io())
                .map(new ClearHistoryMapper(option))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver(new Consumer() {
                    @Override
                    public final void accept(Object id) {
                        // An open chat of this dialog empties its list (ChatEvent type 5).
                        LiveEventBus.get(ChatEvent.class).post(new ChatEvent(null, 5, (Long) id));
                    }
                }));

    }

    /**
     * Looks the dialog up in memory, then in the database, and otherwise creates and saves a new
     * one, so it never returns null. A new dialog is a group when its id is above 10000000000 and
     * not special; for example, 10000000001 is a group and 10000000000 is not.
     */
    public final synchronized LDialog getOrCreateDialog(long dialogId) {
        LDialog dialog = dialogMap.get(dialogId);
        if (dialog == null) {
            IMApi api = IMApi.IMApiHolder.instance;
            dialog = api.db.getDialog(dialogId);
            if (dialog == null) {
                dialog = new LDialog();
                dialog.dialogId = dialogId;
                dialog.groupFlag = dialogId > 10000000000L && !DialogManager.isSpecialDialog(dialogId);
                if (!dialog.groupFlag) {
                    // A new private dialog borrows the avatar and title from the cached user,
                    // preferring a non-empty alias over the name.
                    LocalRPC.LUser lUser = userCache.get(dialogId);
                    if (lUser != null) {
                        dialog.smallAvatarUrl = lUser.smallAvatarUrl;
                        dialog.dialogTitle = TextUtils.isEmpty(lUser.alias) ? lUser.name : lUser.alias;
                    }
                }
                // Written straight to the database rather than through saveDialog; putDialog below
                // then adds the dialog to memory.
                api.db.saveDialog(dialog);
            } else {
                // A stored deleteFlag of 1 is cleared in memory and in the database, and the
                // unread count is reset, before the dialog is listed again.
                if (1 == dialog.deleteFlag) {
                    dialog.deleteFlag = 0;
                    dialog.unreadCount = 0;
                    api.db.updateDeleteFlag(0, dialogId);
                }
            }
            putDialog(dialog);
        }

        return dialog;
    }

    /**
     * Same lookup as getOrCreateDialog, except that it returns null for id 0, sets roomId only on
     * a newly created dialog and copies no user data. A non-empty roomId keeps the dialog out of
     * dialogList in putDialog.
     */
    public final synchronized LDialog getOrCreateRoomDialog(long dialogId, String roomId) {

        if (0 == dialogId) return null;

        LDialog dialog = dialogMap.get(dialogId);
        if (dialog == null) {
            IMApi api = IMApi.IMApiHolder.instance;
            dialog = api.db.getDialog(dialogId);
            if (dialog == null) {
                dialog = new LDialog();
                dialog.roomId = roomId;
                dialog.dialogId = dialogId;
                dialog.groupFlag = dialogId > 10000000000L && !DialogManager.isSpecialDialog(dialogId);
                api.db.saveDialog(dialog);
            } else {
                if (1 == dialog.deleteFlag) {
                    dialog.deleteFlag = 0;
                    dialog.unreadCount = 0;
                    api.db.updateDeleteFlag(0, dialogId);
                }
            }
            putDialog(dialog);
        }

        return dialog;
    }

    /**
     * Memory is updated first, so a dialog already in dialogList keeps its position, and then the
     * dialog is written to the database.
     */
    public final void saveDialog(LDialog dialog) {
        putDialog(dialog);
        IMApi.IMApiHolder.instance.db.saveDialog(dialog);
    }

    /**
     * Caches any detail, but persists only group details, so private details live only in memory.
     */
    public final void cacheDialogDetail(LocalRPC.LBaseChatDialogDetail detail) {
        detailCache.put(detail.dialogId, detail);
        if (detail instanceof LocalRPC.LGroupChatDialogDetail) {
            IMApi.IMApiHolder.instance.db.saveGroupDetail((LocalRPC.LGroupChatDialogDetail) detail);
        }
    }

    /**
     * Builds a fresh detail from fields already on the dialog, without a server call, and caches
     * it. Group details are also saved to the database.
     */
    public final void buildDialogDetail(LDialog dialog) {
        LocalRPC.LBaseChatDialogDetail detail;
        if (dialog.groupFlag) {
            LocalRPC.LGroupChatDialogDetail gDetail = new LocalRPC.LGroupChatDialogDetail();
            detail = gDetail;
            detail.dialogId = dialog.dialogId;
            detail.dialogTitle = dialog.dialogTitle;
            detail.smallAvatarUrl = dialog.smallAvatarUrl;
            detail.qrcodeString = dialog.qrCodeUrl;
            detail.stickFlag = dialog.stickyFlag;
            detail.muteFlag = dialog.muteFlag;
            detail.blockFlag = dialog.blockFlag;
            detail.burnAfterReadingFlag = dialog.burnAfterReadingFlag;
            detail.takeScreenshotFlag = dialog.takeScreenshotFlag;
            gDetail.totalMemberNumber = dialog.totalMemberNumber;
            IMApi.IMApiHolder.instance.db.saveGroupDetail(gDetail);

            HashMap<Long, GroupMember> memberList = gDetail.members;
            if (memberList != null) {
                LocalRPC.LUser lUser;
                for (long uin : memberList.keySet()) {
                    lUser = userCache.get(uin);
                    // Unlike loadDialogDetail, an existing user's avatar is kept here; only a new
                    // entry takes the member's avatar.
                    if (lUser == null) {
                        lUser = new LocalRPC.LUser();
                        lUser.uin = uin;
                        lUser.smallAvatarUrl = memberList.get(uin).memberSmallAvatarUrl;
                    }
                    lUser.name = memberList.get(uin).memberName;
                    cacheUser(lUser);
                }
            }
        } else {
            LocalRPC.LPrivateChatDialogDetail pDetail = new LocalRPC.LPrivateChatDialogDetail();
            detail = pDetail;
            detail.dialogId = dialog.dialogId;
            detail.dialogTitle = dialog.dialogTitle;
            detail.smallAvatarUrl = dialog.smallAvatarUrl;
            detail.originalAvatarUrl = dialog.originalAvatarUrl;
            detail.qrcodeString = dialog.qrCodeUrl;
            detail.stickFlag = dialog.stickyFlag;
            detail.muteFlag = dialog.muteFlag;
            detail.blockFlag = dialog.blockFlag;
            detail.burnAfterReadingFlag = dialog.burnAfterReadingFlag;
            detail.takeScreenshotFlag = dialog.takeScreenshotFlag;
        }
        detailCache.put(detail.dialogId, detail);
    }

    /**
     * Stores the user, replacing any entry with the same uin, and queues an avatar download when
     * the URL is non-empty and its local file is missing. Before that, a different, older avatar
     * of the cached entry is deleted from the cache. The check compares against the cached object,
     * so a caller that changed that same object in place sees equal URLs and nothing is deleted.
     */
    public final void cacheUser(final LocalRPC.LUser lUser) {
        String icon = AudioFileUtils.getLocalPath(lUser.smallAvatarUrl);
        if (!TextUtils.isEmpty(lUser.smallAvatarUrl) && !FileUtil.isFileExists(icon)) {
            LocalRPC.LUser chUser = userCache.get(lUser.uin);
            if (chUser != null && !TextUtils.isEmpty(chUser.smallAvatarUrl) && !chUser.smallAvatarUrl.equals(lUser.smallAvatarUrl)) {
                AudioFileUtils.deleteCache(chUser.smallAvatarUrl);
            }
            FileDownloadTask task = new FileDownloadTask(lUser.smallAvatarUrl);
            executor.execute(task);
        }
        userCache.put(lUser.uin, lUser);
    }

    /**
     * Id -1 is ignored entirely. A dialog with a roomId goes only into dialogMap. Any other dialog
     * replaces an equal entry in dialogList, as found by indexOf, or is appended at the end, so
     * new dialogs appear last until sortDialogs runs.
     */
    public final synchronized void putDialog(LDialog dialog) {
        if (dialog.dialogId == -1L) return;

        if (TextUtils.isEmpty(dialog.roomId)) {
            if (dialogList.size() == 0) {
                dialogList.add(dialog);
            } else {
                int idx = dialogList.indexOf(dialog);
                if (-1 != idx && dialogList.size() > 0) {
                    dialogList.set(idx, dialog);
                } else {
                    dialogList.add(dialog);
                }
            }
        }
        dialogMap.put(dialog.dialogId, dialog);
    }

    /**
     * Removes the dialog from both structures, but only when it is found in dialogList.
     */
    public final synchronized void removeDialog(LDialog dialog) {
        int idx = dialogList.indexOf(dialog);
        if (-1 != idx) {
            dialogList.remove(idx);
            dialogMap.remove(Long.valueOf(dialog.dialogId));
        }
    }

    /**
     * Sorts a copy with DialogOrderComparator, clears the list and re-adds each dialog through
     * putDialog in sorted order, so each one is appended. putDialog takes the same monitor again,
     * which Java's reentrant locks allow.
     */
    public final synchronized void sortDialogs() {
        ArrayList<LDialog> dialogList = new ArrayList<>();
        dialogList.addAll(this.dialogList);
        Collections.sort(dialogList, new DialogOrderComparator());
        this.dialogList.clear();
        for (LDialog dialog : dialogList) {
            putDialog(dialog);
        }
    }

    /**
     * Returns "" for a null or empty list. Otherwise it joins at most the first nine URLs, writing
     * each empty or not yet downloaded URL as "null", and returns dialogId + "_" + the MD5 digest
     * of the joined string. For example, dialog 42 with one downloaded URL and one pending URL
     * hashes the first URL followed by "null".
     */
    public static String groupAvatarKey(long dialogId, List<String> avatars) {
        if (avatars == null || avatars.isEmpty()) return "";
        // Lists longer than nine are cut to their first nine entries.
        if (avatars.size() > 9 && !avatars.isEmpty() && avatars.size() >= 9) {
            List<String> rebuildAvatars = new ArrayList<>();
            for (int i = 0; i < 9; i++) {
                rebuildAvatars.add(avatars.get(i));
            }
            avatars = rebuildAvatars;
        }

        int count = avatars.size();
        StringBuffer key = new StringBuffer();
        for (int i = 0; i < count && i < 9; i++) {
            String imgUrl = avatars.get(i);
            if (!TextUtils.isEmpty(imgUrl)) {
                if (!AudioFileUtils.isDownloaded(imgUrl)) {
                    imgUrl = "null";
                }
            } else {
                imgUrl = "null";
            }
            key.append(imgUrl);
        }

        String keyStr = key.toString();
        if (!TextUtils.isEmpty(keyStr)) {
            return dialogId + "_" + MessageMapper.digest(keyStr, "MD5");
        } else {
            return "";
        }
    }

    /**
     * Uses the key as the name of a cached file. If that file is already downloaded, the key is
     * returned at once. Otherwise a 200x200 image is drawn from at most the first three URLs and
     * written as a PNG at AudioFileUtils.getLocalPath(key). Returns the key on success and null if
     * drawing or writing fails.
     */
    public static String buildGroupAvatarImage(List<String> urls, String key) {
        boolean isExisted = AudioFileUtils.isDownloaded(key);
        if (!isExisted) {
            Bitmap bitmap = null;
            boolean state = true;
            try {
                bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Colour 0 is fully transparent, so any area not covered by a tile stays
                // transparent.
                canvas.drawColor(0);

                Bitmap defaultbmg = null;
                Resources resources = AppContext.context.getResources();
                int defaultResId = R.drawable.default_groupuser_icon;

                // The default icon is decoded twice: first only its bounds, to pick a sample size
                // for a 100x100 target, and then the bitmap itself.
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(resources, defaultResId, opt);

                opt.inSampleSize = ImageUtils.computeSampleSizeAlt(opt, 100, 100);
                opt.inJustDecodeBounds = false;
                defaultbmg = BitmapFactory.decodeResource(resources,
                        defaultResId, opt);


                Bitmap bmg;
                // At most three tiles: nine URLs still give three, and fewer URLs give fewer.
                int imgCount = urls.size() > 3 ? 3 : urls.size();
                ArrayList<Bitmap> bitmaps = new ArrayList<>();
                for (int i = 0; i < imgCount; i++) {
                    bmg = null;
                    String url = urls.get(i);
                    // A URL that is not downloaded, or whose decode returns null or throws, falls
                    // back to the default bitmap, so the same default object can fill several
                    // slots.
                    if (AudioFileUtils.isDownloaded(url)) {
                        try {
                            String path = AudioFileUtils.getLocalPath(url);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(path, options);
                            int width = 200;
                            int height = 200;
                            options.inSampleSize = ImageUtils.computeSampleSizeAlt(options, width, height);
                            options.inJustDecodeBounds = false;
                            bmg = BitmapFactory.decodeFile(path, options);
                        } catch (Exception e) {
                            // 解码失败时使用默认头像
                        }
                    }
                    if (bmg == null) {
                        bmg = defaultbmg;
                    }

                    bitmaps.add(bmg);
                }


                AvatarRenderer.drawAvatars(canvas, bitmaps);

                // Recycled only after drawAvatars has drawn onto the canvas; the entries in
                // bitmaps that point to it are not used afterwards.
                defaultbmg.recycle();

                canvas.save();
            } catch (Exception e) {
                // Any exception while drawing skips the file write and makes the method return
                // null.
                state = false;
                LogUtils.error("====== 生成群头像 ======", "generate group avatar. ", e);
            }
            if (bitmap != null && state) {
                // 保存图片
                File destFile = new File(AudioFileUtils.getLocalPath(key));
                // The bitmap is written only when rendering succeeded. Success is then decided by
                // the write below.
                state = false;
                try {
                    LogUtils.debug("DistributionCenter",
                            "createImageThumbnailWithBitmap destPath="
                                    + destFile.getAbsolutePath());
                    File fileParent = destFile.getParentFile();
                    // If the directory cannot be made, opening the stream throws and the catch
                    // below handles it.
                    if (!fileParent.exists()) {
                        fileParent.mkdirs();
                    }

                    destFile.createNewFile();
                    FileOutputStream out = new FileOutputStream(destFile);
                    try {
                        // PNG is lossless, so compress ignores the quality value 40.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 40, out);
                        out.flush();
                    } finally {
                        // The finally block recycles the bitmap and closes the stream even when
                        // compression throws.
                        bitmap.recycle();
                        out.close();
                    }
                    state = true;
                } catch (Exception e) {
                    LogUtils.logException("DistributionCenter", e);
                    state = false;
                    // Removes a partly written file so that nothing incomplete remains at the
                    // key's path.
                    if (destFile.exists()) {
                        destFile.delete();
                    }
                }
            } else {
                state = false;
            }
            if (!state) {
                key = null;
            } else {
                LogUtils.debug("====== 生成群头像 ======", "group avatar saved. " + key);
            }
        } else {
            LogUtils.debug("====== 生成群头像 ======", "group avatar existed. " + key);
        }

        return key;
    }

    /**
     * Holder-class idiom: instance is created on the first access to SingletonHolder, and class
     * initialization guarantees that this happens once across threads.
     */
    public static final class SingletonHolder {
        public static final DialogManager instance = new DialogManager();
    }
}
