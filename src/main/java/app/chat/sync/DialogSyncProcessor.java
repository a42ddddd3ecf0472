/*
 * Turns one batch of server messages for a single dialog into local LMessage objects and collects
 * the results in this object's public fields. processNewMessages walks dialogMessages in order and
 * drops anything at or below the dialog's lastMsgSeqNo. It converts each remaining message and
 * rewrites role-tagged messages into media messages, patches echoes of the user's own sends, and
 * splits notifications off from ordinary messages. Accepted messages get media file records, and
 * the method ends by sending arrival acknowledgements grouped by sender. Before calling it, set
 * dialogId, dialogMessages, dialogRecord, msgRecord and logTag, plus referenceMsgMap when replies
 * can occur. updateDialogTopMessage, updateTransferMessages and createMediaFile are static and
 * also work on their own.
 */
package app.chat.sync;

import android.text.TextUtils;
import android.util.Log;

import app.endpoint.NettyEndpoint;

import event.ChatNoticeEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvozo.server.message.receive.DialogueReceiveMessage;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.LogUtils;
import com.yy.imm.R;
import com.yy.imm.monitor.MsgMonitor.GetMsgRecord;
import com.yy.imui.message.bean.LDialog;
import com.yy.imui.message.bean.LFile;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.LocalRPC;
import com.yy.imui.message.bean.SGMediaObject;
import com.yy.imui.message.bean.SGMediaStore;
import com.yy.imui.message.bean.SGRPC;
import com.yy.imui.message.notification.NotificationObject;

import app.chat.MediaFileUtils;
import app.chat2.DialogManager;

import app.chat4.IMApi;
import storage.ChatStorage;

import event.ChatEvent;
import event.IntEvent;
import event.SystemEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import log.LogManager;

import org.telegram.net.GroupChatRpc;
import org.telegram.net.PrivateChatRpc;
import org.telegram.net.RpcStructure;

public final class DialogSyncProcessor {
    /**
     * Target dialog. Every accepted message is stamped with this id, and it also picks the
     * acknowledgement kind: values above 10000000000 get a group ack, and smaller values get a
     * private ack.
     */
    public long dialogId;

    /**
     * Read in list order, and the seqno filter depends on that order: once a message is accepted,
     * any later entry with an equal or lower seqno is dropped.
     */
    public List<RpcStructure.DialogMessage> dialogMessages;

    /**
     * Keyed by the referenced message id written as a decimal string, e.g. "123" for
     * msgIdReferenced 123. It is read only for messages whose msgIdReferenced is non-zero.
     */
    public Map<String, RpcStructure.ReferenceDialogMessage> referenceMsgMap;

    /** 保存通知消息 */
    public final ArrayList<NotificationObject> notifications = new ArrayList<>();

    /** 保存新消息 */
    public final ArrayList<LMessage> newMessages = new ArrayList<>();

    public final ArrayList<LMessage> pendingMessages = new ArrayList<>();

    /** 保存附件信息 */
    public final ArrayList<LFile> mediaFiles = new ArrayList<>();

    /** 回复确认的消息 */
    public final HashMap<Long, ArrayList<Long>> msgIdsBySender = new HashMap<>();

    /**
     * Goes up for each message that passes the duplicate and own-send checks, and back down for
     * notifications that fail to convert or are not visible. If an exception is thrown after the
     * increment, the count stays raised.
     */
    public int processedCount;

    /**
     * Stays 0 when no message mentions the user. It becomes 1 as soon as any message has atFlag
     * and then never drops back. It becomes 2 for a reply only while it is not already 1.
     */
    public byte mentionState;

    /**
     * Loaded at the start of processNewMessages. Its lastMsgSeqNo is raised as messages are
     * accepted, and its aesKey and aesIV are handed to resolveAssociateId.
     */
    public LDialog currentDialog;

    /**
     * Last message added to newMessages, or null when the batch accepted nothing.
     */
    public LMessage lastMessage;

    /**
     * Collects the dialog title, the id of every incoming message (skipped ones included) and,
     * through resolveAssociateId, red packet ids and failure log lines.
     */
    public GetMsgRecord.DialogRecord dialogRecord;

    public String logTag;

    /**
     * Its respTime becomes the createTime of every converted message.
     */
    public GetMsgRecord msgRecord;

    /**
     * Logs the call, then returns early when lastMessage is null, so unreadCount stays unchanged.
     * Otherwise it adds unreadCount, copies the top-message preview fields and saves the dialog.
     * Outside the first load (isFirstIn false) it posts IntEvent 10. On the first load it also
     * puts the dialog into DialogManager and posts a SystemEvent of type 3 carrying the dialog.
     */
    public static void updateDialogTopMessage(
            String logTag, LDialog dialog, LMessage lastMessage, int unreadCount, byte referFlag, boolean isFirstIn) {
        final String desc =
                " 开始处理dialog最后一条新消息 dialogId: " + dialog.dialogId + " threadId:" + Thread.currentThread().getId() + " isGetDialogKey: " + isFirstIn;
        final String realDesc = LogUtils.debug(logTag, desc);
        LogManager.InstanceHolder.INSTANCE.tryAppendToEntry(logTag, realDesc);

        if (null == lastMessage) {
            return;
        }

        // Adds to the existing count rather than replacing it, e.g. 2 unread plus a batch of 3
        // gives 5.
        dialog.unreadCount += unreadCount;
        // A zero referFlag outside the first load falls back to the locally stored dialog's
        // referenceFlag, so an existing flag is kept instead of being cleared. With no local
        // dialog the flag becomes 0.
        if (!isFirstIn && 0 == referFlag) {
            final LDialog local = DialogManager.SingletonHolder.instance.getDialog(dialog.dialogId);
            referFlag = local != null ? local.referenceFlag : 0;
        }
        dialog.referenceFlag = referFlag;

        dialog.topMsgLocalId = lastMessage.localId;
        dialog.topMsgStatus = 1;
        dialog.topMessageIsOut = lastMessage.isOut;
        dialog.topMessageSrcUin = lastMessage.srcId;
        dialog.topMessageSendTime = lastMessage.msgSendTime;
        // Messages of category 3 take every preview field from referenceMsg; all other messages
        // use their own fields.
        if (lastMessage.msgCategory == 3) {
            dialog.topMessageMediaFlag = lastMessage.referenceMsg.mediaFlag;
            dialog.topMessageMediaConstructor = lastMessage.referenceMsg.mediaConstructor;
            // The preview prefers msgPreContent and falls back to the raw mediaAttribute when that
            // text is empty.
            dialog.topMessagePreContent = TextUtils.isEmpty(lastMessage.referenceMsg.msgPreContent)
                    ? lastMessage.referenceMsg.mediaAttribute
                    : lastMessage.referenceMsg.msgPreContent;
            dialog.topMessagePostContent = lastMessage.decryptFailFlag
                    ? AppUtils.getStringRes(R.string.DecryptMsgFail)
                    : lastMessage.referenceMsg.msgPostContent;
        } else {
            dialog.topMessageMediaFlag = lastMessage.mediaFlag;
            dialog.topMessageMediaConstructor = lastMessage.mediaConstructor;
            dialog.topMessagePreContent = TextUtils.isEmpty(lastMessage.msgPreContent)
                    ? lastMessage.mediaAttribute
                    : lastMessage.msgPreContent;
            dialog.topMessagePostContent = lastMessage.decryptFailFlag
                    ? AppUtils.getStringRes(R.string.DecryptMsgFail)
                    : lastMessage.msgPostContent;
            // When the constructor is registered as a customized message type, the registry's
            // dialog text replaces the post content, even when decryptFailFlag had set the failure
            // text.
            if (IMApi.IMApiHolder.instance.customizeMsgRegistry.messageClasses.containsKey(lastMessage.mediaConstructor)) {
                dialog.topMessagePostContent = IMApi.IMApiHolder.instance
                        .customizeMsgRegistry
                        .createMessage(lastMessage.mediaConstructor)
                        .getDialogText();
            }
        }
        // The dialog is saved before any event is posted, so listeners read the updated state.
        DialogManager.SingletonHolder.instance.saveDialog(dialog);
        if (!isFirstIn) {
            LiveEventBus.get(IntEvent.class).post(new IntEvent(10));
        } else {
            DialogManager.SingletonHolder.instance.putDialog(dialog);
            LiveEventBus.get(SystemEvent.class).post(new SystemEvent(dialog, 3, dialog.dialogId));
        }
    }

    /**
     * 收款或退款的转账消息，更新同一转账对应的本地消息
     *
     * @param message 消息内容
     */
    public static void updateTransferMessages(LMessage message) {
        // Only transfer messages are handled; every other constructor returns at once.
        if (message.mediaConstructor != SGMediaObject.Transfer.constructor) {
            return;
        }

        SGMediaObject.Transfer media = (SGMediaObject.Transfer)
                SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
        // Attributes that cannot be deserialized are ignored.
        if (media == null) {
            return;
        }

        // Only transfers of category 2 or 3 rewrite earlier messages; other categories change
        // nothing.
        if (media.category == 2
                || media.category == 3) {
            ChatStorage messageStore = IMApi.IMApiHolder.instance.db;
            // Finds the stored messages in this dialog that are linked to the same transferId.
            // Each one receives the new transfer JSON, is saved, and is announced with a ChatEvent
            // of type 2 so the chat view refreshes it.
            List<LMessage> tmpMessages = messageStore.queryMessagesByAssociate(
                    SGMediaObject.Transfer.constructor, message.dialogId, media.transferId);
            if (tmpMessages != null && !tmpMessages.isEmpty()) {
                for (int i = 0, len = tmpMessages.size(); i < len; i++) {
                    LMessage linkedMessage = tmpMessages.get(i);
                    linkedMessage.mediaAttribute = media.toJSONString();
                    messageStore.updateMessage(linkedMessage);
                    //调整消息内容
                    LiveEventBus.get(ChatEvent.class).post(new ChatEvent(linkedMessage, 2, linkedMessage.dialogId));
                }
            }
        }
    }

    /**
     * Processes dialogMessages one at a time inside a per-message try. An exception is logged and
     * skips only that message, and state already changed for it, such as processedCount, stays as
     * it is. After the loop it sends one arrival ack request built from msgIdsBySender.
     */
    public final void processNewMessages() {
        final String tag = LogUtils.debug(
                logTag,
                " 开始处理dialog新消息 dialogId: " + dialogId + " 新消息数: " + dialogMessages.size() + "\n threadName:"
                        + Thread.currentThread().getName() + " threadId:"
                        + Thread.currentThread().getId());
        LogManager.InstanceHolder.INSTANCE.tryAppendToEntry(logTag, tag);

        currentDialog = DialogManager.SingletonHolder.instance.getOrCreateDialog(dialogId);
        dialogRecord.dialogTitle = currentDialog.getDialogTitle();
        for (RpcStructure.DialogMessage dialogMessage : dialogMessages) {
            try {
                // The id is recorded before any filtering, so the record lists duplicates and
                // dropped messages too.
                dialogRecord.msgIdList.add(dialogMessage.getMsgId());
                //如果收到的消息Seqno小于或等于会话里面例的最后一个消息则放弃
                if (dialogMessage.getSeqno() <= currentDialog.lastMsgSeqNo) {
                    LogUtils.log("-------->此消息已处理过，丢弃 seqno: " + dialogMessage.getSeqno());
                    continue;
                }
                Log.d("TAG","MsgPostContent:"+dialogMessage.getMsgPostContent()+"    MediaAttribute:"+dialogMessage.getMediaAttribute()+"RoleId:"+dialogMessage.getRoleId());
                final LMessage convertedMsg = SGRPC.convertToLMessage(dialogMessage);
                //初始化对应dialog字段和localId
                convertedMsg.initDialogIdAndLocalId();
                // Every message in the batch gets the same createTime, taken from the response.
                convertedMsg.createTime = msgRecord.respTime;
                convertedMsg.roomId = currentDialog.roomId;
                // Stores a JSON snapshot of the role as it is known at this moment.
                if (DialogManager.SingletonHolder.instance.hasRole(convertedMsg.roleId)) {
                    convertedMsg.roleInfo = JSON.toJSONString(DialogManager.SingletonHolder.instance.getRole(convertedMsg.roleId));
                }

                // Role messages are rewritten. Role "-1" becomes a media message of constructor
                // 1006000 whose attribute is the text. Role "-2" is only posted as a
                // ChatNoticeEvent and dropped, so it is not counted or acked and does not advance
                // lastMsgSeqNo. Any other roleId must be numeric: Long.parseLong throws otherwise,
                // and the outer catch then drops the message.
                if (TextUtils.isEmpty(convertedMsg.roleId) == false) {
                    if (convertedMsg.roleId.equals("-1")) {
                        convertedMsg.channel = 1;
                        convertedMsg.mediaFlag = true;
                        convertedMsg.mediaConstructor = 1006000;
                        convertedMsg.mediaAttribute = convertedMsg.msgPostContent;
                    } else if (convertedMsg.roleId.equals("-2")) {
                        LiveEventBus.get(ChatNoticeEvent.class)
                                .post(new ChatNoticeEvent(convertedMsg.roomId, 1001, convertedMsg.msgPostContent));
                        continue;
                    } else {
                        // mediaAttribute有值时取出其中的语气字段
                        String emotionVoice = "";
                        if (TextUtils.isEmpty(dialogMessage.getMediaAttribute()) == false) {
                            String tmpStr = dialogMessage.getMediaAttribute();
                            // An attribute that is not valid JSON makes fastjson throw, which also
                            // drops the message. When parsing succeeds, the raw attribute is
                            // posted as a notice and the "语气" key supplies the emotion name.
                            JSONObject jsonObject = JSON.parseObject(tmpStr);
                            if (null != jsonObject) {
                                LiveEventBus.get(ChatNoticeEvent.class)
                                        .post(new ChatNoticeEvent(convertedMsg.roomId, 1001, tmpStr));
                                emotionVoice = jsonObject.getString("语气");
                            }
                        }

                        // 角色语音消息
                        convertedMsg.channel = 1;
                        convertedMsg.mediaFlag = true;
                        // The attribute is replaced below by a serialized DialogueReceiveMessage
                        // built from the role and the text.
                        convertedMsg.mediaConstructor = 1006005;

                        DialogueReceiveMessage soundMsg = new DialogueReceiveMessage();
                        if (false == TextUtils.isEmpty(emotionVoice)) {
                            soundMsg.setEmotionName(emotionVoice);
                        }
                        soundMsg.setRoleId(Long.parseLong(convertedMsg.roleId));
                        soundMsg.setContent(convertedMsg.msgPostContent);
                        soundMsg.setDubbingVolume(100);
                        if (DialogManager.SingletonHolder.instance.hasRole(convertedMsg.roleId)) {
                            LocalRPC.LRole lr = DialogManager.SingletonHolder.instance.getRole(convertedMsg.roleId);
                            // The role's currentRoleId must also be numeric when present, for the
                            // same parse reason.
                            if (!TextUtils.isEmpty(lr.currentRoleId)) {
                                soundMsg.setCurrentRoleId(Long.parseLong(lr.currentRoleId));
                            }
                            if (!TextUtils.isEmpty(lr.roleVoiceType)) {
                                soundMsg.setRoleVoiceType(lr.roleVoiceType);
                            }
                        }

                        convertedMsg.mediaAttribute = JSON.toJSONString(soundMsg);
                    }
                }

                //如果是自己发的消息并且该消息已存在，则不处理
                if (convertedMsg.isOut && IMApi.IMApiHolder.instance.db.hasMessage(convertedMsg.msgId)) {
                    continue;
                }
                if (convertedMsg.isOut) {
                    // 本地已有相同localId的消息时，更新其msgId和发送状态
                    LMessage tempMsg = IMApi.IMApiHolder.instance.db.getMessageByLocalId(0L, convertedMsg.localId);
                    if (tempMsg != null && convertedMsg.msgId != 0) {
                        tempMsg.msgId = convertedMsg.msgId;
                        tempMsg.msgSendTime = convertedMsg.msgSendTime;
                        tempMsg.sendState = 1;
                        LiveEventBus.get(ChatEvent.class).post(new ChatEvent(tempMsg, 2, tempMsg.dialogId));
                        IMApi.IMApiHolder.instance.db.saveMessage(tempMsg);
                        continue;
                    }
                }
                processedCount++;

                // 如果是通知消息，先做本地通知解析之类的处理
                if (convertedMsg.senderCategory == 1
                        || convertedMsg.mediaConstructor
                                == NotificationObject.UpdateAliYunOSSConfigNotification.constructor) {
                    NotificationObject notification = NotificationObject.convertMessageToNotification(convertedMsg);
                    if (notification == null) {
                        processedCount--;
                        continue;
                    }
                    notifications.add(notification);
                    convertedMsg.mediaObject = notification;
                    convertedMsg.displayType = notification.getDisplayType();
                    if (notification.isVisibleNotify() == false) {
                        processedCount--;
                        continue;
                    }
                }

                // The processor's dialogId overrides whatever id the conversion produced.
                convertedMsg.dialogId = dialogId;
                convertedMsg.readState = 2;

                if (convertedMsg.msgIdReferenced != 0) {
                    // Fills in the quoted message from the map supplied with the batch.
                    convertedMsg.referenceMsg = SGRPC.convert(referenceMsgMap.get(String.valueOf(convertedMsg.msgIdReferenced)));
                }

                LogUtils.debug(logTag, " 有解密key, 开始解密");
                // Must run before createMediaFile and updateTransferMessages, because it fills
                // associateId and may set decryptFailFlag instead of throwing.
                MessageDecryptor2.resolveAssociateId(
                        convertedMsg, currentDialog.aesKey, currentDialog.aesIV, dialogRecord);
                // 如果是媒体消息，先建一个文件记录
                if (convertedMsg.mediaFlag) {
                    final LFile mediaFile = createMediaFile(convertedMsg);
                    if (mediaFile != null) {
                        mediaFiles.add(mediaFile);
                    }
                    if (null == mediaFile || mediaFile.category == 8) {
                        convertedMsg.receiveState = 1;
                        convertedMsg.sendState = 1;
                    }
                } else {
                    convertedMsg.receiveState = 1;
                    convertedMsg.sendState = 1;
                }

                // 记录@消息
                if (convertedMsg.atFlag) {
                    mentionState = 1;
                } else if (convertedMsg.replyFlag && mentionState != 1) {
                    mentionState = 2;
                }

                // A receive or refund transfer also rewrites the earlier messages for the same
                // transfer.
                updateTransferMessages(convertedMsg);

                lastMessage = convertedMsg;
                newMessages.add(convertedMsg);

                // lastMsgSeqNo advances only here, so each skipped message leaves it where it was.
                currentDialog.lastMsgSeqNo = dialogMessage.getSeqno();
                LogUtils.debug(logTag, " " + convertedMsg.toString());

                // Only senderCategory 9 messages are acknowledged, grouped by sender: two such
                // messages from sender 7 give the entry 7 → [id1, id2].
                if (9 == convertedMsg.senderCategory) {
                    if (msgIdsBySender.containsKey(convertedMsg.srcId)) {
                        msgIdsBySender.get(convertedMsg.srcId).add(convertedMsg.msgId);
                    } else {
                        ArrayList<Long> list = new ArrayList<>();
                        list.add(convertedMsg.msgId);
                        msgIdsBySender.put(convertedMsg.srcId, list);
                    }
                }
            } catch (Exception e) {
                final String errorTag = " 处理消息异常：" + e.getMessage() + Log.getStackTraceString(e);
                final String tagDesc = LogUtils.debug(logTag, errorTag);
                LogManager.InstanceHolder.INSTANCE.appendTagged("ProcessNewMsg", tagDesc);
            }
        }

        // 确认收到消息
        if (!msgIdsBySender.isEmpty()) {
            if (msgIdsBySender.size() > 0) {
                if (dialogId > 10000000000L) {
                    List<GroupChatRpc.GroupChatMessage> groupChatMessageList = new ArrayList<>();
                    Set<Long> uinSet = msgIdsBySender.keySet();
                    // The group ack holds one entry per sender, each carrying that sender's
                    // message ids for this group.
                    for (long uin : uinSet) {
                        GroupChatRpc.GroupChatMessage.Builder chatMessage =
                                GroupChatRpc.GroupChatMessage.newBuilder();
                        chatMessage.setGroupId(dialogId);
                        chatMessage.setUserId(uin);
                        chatMessage.addAllMsgId(msgIdsBySender.get(uin));
                        groupChatMessageList.add(chatMessage.build());
                    }
                    GroupChatRpc.SendGroupChatArrivalAckReq.Builder builder =
                            GroupChatRpc.SendGroupChatArrivalAckReq.newBuilder();
                    builder.addAllGroupChatMessage(groupChatMessageList);
                    GroupChatRpc.SendGroupChatArrivalAckReq req = builder.build();
                    NettyEndpoint.getInstance().send(req, null);
                } else {
                    ArrayList<Long> msgIds = new ArrayList<>(1);
                    for (long uin : msgIdsBySender.keySet()) {
                        msgIds = msgIdsBySender.get(uin);
                    }
                    // The private ack is addressed to dialogId.
                    PrivateChatRpc.ChatMessage.Builder psmb = PrivateChatRpc.ChatMessage.newBuilder();
                    psmb.setDestId(dialogId);
                    psmb.addAllMsgId(msgIds);
                    List<PrivateChatRpc.ChatMessage> chatMessageList = new ArrayList<>();
                    chatMessageList.add(psmb.build());
                    PrivateChatRpc.SendPrivateChatArrivalAckReq.Builder builder =
                            PrivateChatRpc.SendPrivateChatArrivalAckReq.newBuilder();
                    builder.addAllChatMessage(chatMessageList);
                    PrivateChatRpc.SendPrivateChatArrivalAckReq req = builder.build();
                    NettyEndpoint.getInstance().send(req, null);
                }
            }
        }

        final String desc =
                " 处理dialogId: " + dialogId + " 新消息完成！！！最后一个消息seq: " + currentDialog.lastMsgSeqNo;
        final String realDesc = LogUtils.debug(logTag, desc);
        LogManager.InstanceHolder.INSTANCE.tryAppendToEntry(logTag, realDesc);
    }

    /**
     * 确定创建的媒体类型
     *
     * @param message 消息对象
     */
    public static LFile createMediaFile(LMessage message) {
        // Deserializes the attribute and picks a file builder from the media's runtime type,
        // checking types in the order shown; the first match wins.
        SGMediaObject media =
                SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
        if (media instanceof SGMediaObject.GifImage) {
            return MediaFileUtils.buildGifFile(message, (SGMediaObject.GifImage) media);
        } else if (media instanceof SGMediaObject.Image) {
            return MediaFileUtils.buildImageFile(message, (SGMediaObject.Image) media);
        } else if (media instanceof SGMediaObject.Video) {
            return MediaFileUtils.buildVideoFile(message, (SGMediaObject.Video) media);
        } else if (media instanceof SGMediaObject.Audio) {
            return MediaFileUtils.buildAudioFile(message, (SGMediaObject.Audio) media);
        } else if (media instanceof SGMediaObject.File) {
            return MediaFileUtils.buildAttachmentFile(message, (SGMediaObject.File) media);
        } else if (media instanceof SGMediaObject.ChatRecord) {
            SGMediaObject.ChatRecord chatRecord = (SGMediaObject.ChatRecord) media;
            return MediaFileUtils.buildMessageFile(message);
        } else if (media instanceof SGMediaObject.GroupInvitation
                || media instanceof SGMediaObject.GameInvitation
                || media instanceof SGMediaObject.ShareLink
                || media instanceof SGMediaObject.Location) {
            return null;
        } else {
            return null;
        }
    }

}
