/*
 * Stores each outgoing chat message, refreshes its dialog's preview, and then passes it to a
 * reactive pipeline that uploads any media and sends the protobuf request over the endpoint.
 * sendMessage saves the message and dialog first. If the dialog has no AES key or IV yet, it
 * fetches one through DialogKeyFetcher and MessageDecryptor; otherwise it calls bufferMessage
 * straight away. bufferMessage either pushes the message into the shared messageSubject emitter or
 * builds a new Flowable from MessageSource, which runs MediaPreprocessor and then SendSubscriber
 * on a single-thread scheduler. Any failure goes through markSendFailed, which sets sendState 2,
 * and SendSubscriber only sends messages whose state is 3.
 */
package app.chat;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.protobuf.GeneratedMessageV3;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.AudioFileUtils;
import com.yy.comm.utils.MsgDispatcher;
import com.yy.comm.utils.FileUtil;
import com.yy.comm.utils.LogUtils;
import com.yy.imm.monitor.MsgMonitor.GetMsgRecord;
import com.yy.imm.monitor.MsgMonitor.GetNewMsgMonitor;
import com.yy.imui.R;
import com.yy.imui.message.bean.LDialog;
import com.yy.imui.message.bean.LFile;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.LocalRPC;
import com.yy.imui.message.bean.SGMediaObject;
import com.yy.imui.message.bean.SGMediaStore;

import app.endpoint.NettyEndpoint;

import event.ChatEvent;
import event.IntEvent;

import app.chat4.IMApi;

import log.LogManager;

import org.telegram.net.GroupChatRpc;
import org.telegram.net.PrivateChatRpc;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.message.MessageSeq;
import app.session.AppSession;
import app.base3.AppContext;
import app.chat2.ChatUtil;
import app.chat2.DialogManager;
import app.chat.sync.DialogKeyFetcher;
import app.chat.sync.MessageDecryptor;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 消息发送
 */
public final class MessageSender {
    /**
     * Returns the one instance held by SenderHolder. The JVM loads the holder class only on first
     * use, so the sender is built on the first call and never again.
     */
    public static MessageSender getInstance() {
        return SenderHolder.instance;
    }

    /** Sends each message in order through sendMessage. */
    public final void sendMessages(List<LMessage> messages) {
        // Each call finishes the local bookkeeping synchronously. Network order can still differ
        // from list order, because a message whose dialog lacks keys is buffered later from an
        // async callback, while the others are buffered at once.
        for (LMessage message : messages) {
            sendMessage(message);
        }
    }

    /**
     * Holder for the lazy singleton. Class initialization runs once and is thread-safe under the
     * JVM rules.
     */
    public static final class SenderHolder {
        public static final MessageSender instance = new MessageSender();
    }

    /**
     * Emitter into a running send pipeline. bufferMessage feeds it when it is non-null and not
     * cancelled; otherwise bufferMessage starts a fresh pipeline.
     */
    public FlowableEmitter<LMessage> messageSubject;

    /**
     * Copies the message into its dialog's top-message preview fields, saves the dialog and then
     * the message, and posts a ChatEvent of type 1. After that it either buffers the message for
     * sending or first fetches the dialog's keys and buffers on success.
     */
    public final void sendMessage(LMessage message) {
        // Dialog and user cache singleton, used for both the dialog lookup and the sender's name.
        DialogManager roleCache = DialogManager.SingletonHolder.instance;
        LDialog dialog = roleCache.getOrCreateDialog(message.dialogId);
        // The preview time and local id follow this message, so the dialog list sorts and links by
        // the newest sent message.
        dialog.topMessageSendTime = message.msgSendTime;
        if (message.isOut) {
            dialog.chatFlag = true;
        }
        dialog.topMsgLocalId = message.localId;
        // Outgoing messages show their own send state in the preview, and incoming ones always
        // show status 1.
        dialog.topMsgStatus = message.isOut ? message.sendState : 1;
        // The assignment inside the call argument stores srcId as the preview's source uin and
        // then looks up the user by that same id.
        LocalRPC.LUser user = roleCache.getUser(dialog.topMessageSrcUin = message.srcId);
        // Falls back to the numeric id as the display name when the user is not cached. For
        // example, srcId 12345 with no cached user gives the name "12345".
        dialog.topMessageSrcName = user == null ? String.valueOf(message.srcId) : user.name;
        dialog.topMessageIsOut = message.isOut;
        // For category 3 the preview content comes from referenceMsg instead of the message's own
        // fields, so referenceMsg must be non-null here or a NullPointerException is thrown.
        if (message.msgCategory == 3) {
            dialog.topMessageMediaFlag = message.referenceMsg.mediaFlag;
            dialog.topMessagePreContent = message.referenceMsg.msgPreContent;
            // When decryption failed, the localized failure string replaces the post content so no
            // unreadable text shows in the list.
            dialog.topMessagePostContent = message.decryptFailFlag ? AppUtils.getStringRes(R.string.DecryptMsgFail) : message.referenceMsg.msgPostContent;
            dialog.topMessageMediaConstructor = message.referenceMsg.mediaConstructor;
        } else {
            dialog.topMessageMediaFlag = message.mediaFlag;
            dialog.topMessagePreContent = message.msgPreContent;
            dialog.topMessagePostContent = message.decryptFailFlag ? AppUtils.getStringRes(R.string.DecryptMsgFail) : message.msgPostContent;
            dialog.topMessageMediaConstructor = message.mediaConstructor;

            // Custom message types registered by constructor override the preview text with their
            // own getDialogText. This applies only outside category 3, and after the default
            // content has been set.
            IMApi imApi = IMApi.IMApiHolder.instance;
            if (imApi.customizeMsgRegistry.messageClasses.containsKey(message.mediaConstructor)) {
                dialog.topMessagePostContent = imApi.customizeMsgRegistry.createMessage(message.mediaConstructor).getDialogText();
            }
        }
        // For burn-after-reading messages, the dialog's current burn time is copied onto the
        // message. The reading deadline is then computed from the endpoint's clock rather than the
        // device clock.
        if (message.burnAfterReadingFlag) {
            message.burnAfterReadingTime = dialog.burnAfterReadingTime;
            // The burn time is added directly to a millisecond clock value, so it is in
            // milliseconds. For example, 1,000,000 plus 5,000 gives a deadline of 1,005,000.
            message.msgReadingTime = NettyEndpoint.getInstance().getCurrentTimeMillis() + (long) message.burnAfterReadingTime;
        }
        // The dialog and the message are persisted and the UI is notified before any network work,
        // so the message shows up even if key fetching or upload fails later.
        roleCache.saveDialog(dialog);
        IMApi.IMApiHolder.instance.db.saveMessage(message);
        LiveEventBus.get(ChatEvent.class).post(new ChatEvent(message, 1, message.dialogId));
        LogUtils.debug("====== 消息发送 =======", "消息已成功入库 : " + message.localId);
        // Sending needs both the AES IV and the key. If either one is missing or empty, the key
        // fetch pipeline runs first.
        if (TextUtils.isEmpty(dialog.aesIV) || TextUtils.isEmpty(dialog.aesKey)) {
            // The monitor record name gets the current time appended, so each fetch has its own
            // record.
            GetMsgRecord record = GetNewMsgMonitor.getInstance().getRecord("SendMsgGetKey_" + System.currentTimeMillis());
            (Flowable.create(
                            new DialogKeyFetcher(dialog.dialogId, record),
                            BackpressureStrategy.BUFFER))
                            .observeOn(Schedulers.single())
                            .map(new MessageDecryptor(dialog.dialogId, record))
                    .observeOn(Schedulers.single())
                    .subscribe(new MsgDispatcher<>(new Consumer() {
                        @Override
                        public final void accept(Object o) {
                            // The pipeline yields an Integer status, and -1 is the only value
                            // treated as failure.
                            Integer s = (Integer) o;
                            // The monitor record is closed on both outcomes.
                            record.setEnd();
                            if (s != -1) {
                                // The keys are now available, so the message enters the normal
                                // send pipeline.
                                bufferMessage(message);
                            } else {
                                // On key failure the message is marked failed, and the dialog
                                // preview is refreshed from the message. The preview status is now
                                // 2, because markSendFailed changed sendState before this line
                                // runs.
                                markSendFailed(MessageSender.this, message);
                                dialog.topMessageSendTime = message.msgSendTime;
                                dialog.topMsgStatus = message.sendState;
                                DialogManager.SingletonHolder.instance.saveDialog(dialog);
                                // Posts IntEvent code 10 so listeners learn that the key fetch
                                // failed.
                                LiveEventBus.get(IntEvent.class).post(new IntEvent(0, Integer.valueOf(10)));
                            }
                        }
                    }));
        } else {
            bufferMessage(message);
        }
    }

    /**
     * Final stage of a send pipeline. It turns each prepared message into a group or private
     * protobuf request and hands it to NettyEndpoint with a SendMessageCallback.
     */
    public final class SendSubscriber implements Subscriber {
        public Subscription subscription;
        /** The sender this subscriber sends for. */
        public final MessageSender outer = MessageSender.this;

        @Override
        public final void onSubscribe(Subscription s) {
            // The subscription is kept so that onNext can request more items.
            this.subscription = s;
            LogUtils.debug("====== 消息发送  =======", "  开始  ");
            // Requests an unbounded number of items, so the Flowable's BUFFER strategy never has
            // to hold items back for lack of demand.
            this.subscription.request(Long.MAX_VALUE);
        }

        @Override
        public final void onNext(Object o) {
            // The pipeline is raw-typed, so the item is cast back to LMessage.
            LMessage message = (LMessage) o;
            LogUtils.debug("====== 消息发送  ======= ", "组装数据发送服务器 开始 " + message.localId);
            try {
                // Only messages in send state 3 are sent. Any other state, including 2 set by
                // markSendFailed during preprocessing, skips the network call, and the message is
                // then dropped from the stream.
                if (message.sendState == 3) {
                    int msgCategory;
                    // Only categories 1 and 2 build a request. Any other category leaves this
                    // variable null.
                    GeneratedMessageV3 request = null;
                    // The dialog is fetched here so that the callback can update it when the
                    // server answers.
                    LDialog dialog = DialogManager.SingletonHolder.instance.getOrCreateDialog(message.dialogId);
                    // Dialog ids above ten billion count as groups. For example, 10000000001 takes
                    // the group path and 9999999999 takes the private path.
                    boolean isGroup = message.dialogId > 10000000000L;
                    if (isGroup) {
                        msgCategory = message.msgCategory;
                        if (msgCategory == 1) {
                            GroupChatRpc.SendGroupChatMessageReq.Builder body = GroupChatRpc.SendGroupChatMessageReq.newBuilder();
                            // For groups, destId is sent as the group id.
                            body.setGroupId(message.destId);
                            body.setLocalId(message.localId);
                            // Protobuf string setters throw on null, so each optional string is
                            // passed through nullToEmpty first.
                            body.setMsgPreContent(MediaFileUtils.nullToEmpty(message.msgPreContent));
                            body.setMsgPostContent(MediaFileUtils.nullToEmpty(message.msgPostContent));
                            body.setMediaFlag(message.mediaFlag);
                            body.setMediaConstructor(message.mediaConstructor);
                            body.setMediaAttribute(MediaFileUtils.nullToEmpty(message.mediaAttribute));
                            // The mention list is optional. addAllAt is called only when the list
                            // exists, and private requests have no mention field.
                            if (message.atList != null) {
                                body.addAllAt(message.atList);
                            }
                            request = body.build();
                        } else if (msgCategory == 2) {
                            // A reply request carries the new content plus a copy of the
                            // referenced message's id, endpoints, content and media fields.
                            GroupChatRpc.ReplyGroupChatMessageReq.Builder body = GroupChatRpc.ReplyGroupChatMessageReq.newBuilder();
                            body.setGroupId(message.destId);
                            body.setLocalId(message.localId);
                            body.setMsgPreContent(MediaFileUtils.nullToEmpty(message.msgPreContent));
                            body.setMsgPostContent(MediaFileUtils.nullToEmpty(message.msgPostContent));
                            body.setMediaFlag(message.mediaFlag);
                            body.setMediaConstructor(message.mediaConstructor);
                            body.setMediaAttribute(MediaFileUtils.nullToEmpty(message.mediaAttribute));
                            if (message.atList != null) {
                                body.addAllAt(message.atList);
                            }
                            // Category 2 requires referenceMsg to be non-null. A null here throws,
                            // and the catch below only logs it.
                            body.setMsgIdReferenced(message.referenceMsg.msgId);
                            body.setMsgSrcIdReferenced(message.referenceMsg.srcId);
                            body.setMsgDestIdReferenced(message.referenceMsg.destId);
                            body.setMsgPreContentReferenced(MediaFileUtils.nullToEmpty(message.referenceMsg.msgPreContent));
                            body.setMsgPostContentReferenced(MediaFileUtils.nullToEmpty(message.referenceMsg.msgPostContent));
                            body.setMediaFlagReferenced(message.referenceMsg.mediaFlag);
                            body.setMediaConstructorReferenced(message.referenceMsg.mediaConstructor);
                            body.setMediaAttributeReferenced(MediaFileUtils.nullToEmpty(message.referenceMsg.mediaAttribute));
                            request = body.build();
                        }
                    } else {
                        msgCategory = message.msgCategory;
                        if (msgCategory == 1) {
                            // Private chats address the peer through destId, where group requests
                            // set a group id instead.
                            PrivateChatRpc.SendPrivateChatMessageReq.Builder body = PrivateChatRpc.SendPrivateChatMessageReq.newBuilder();
                            body.setDestId(message.destId);
                            body.setLocalId(message.localId);
                            body.setMsgPreContent(MediaFileUtils.nullToEmpty(message.msgPreContent));
                            body.setMsgPostContent(MediaFileUtils.nullToEmpty(message.msgPostContent));
                            body.setMediaFlag(message.mediaFlag);
                            body.setMediaConstructor(message.mediaConstructor);
                            body.setMediaAttribute(MediaFileUtils.nullToEmpty(message.mediaAttribute));
                            request = body.build();
                        } else if (msgCategory == 2) {
                            // A private reply carries the same referenced-message fields as a
                            // group reply, but it has no mention list.
                            PrivateChatRpc.ReplyPrivateChatMessageReq.Builder body = PrivateChatRpc.ReplyPrivateChatMessageReq.newBuilder();
                            body.setDestId(message.destId);
                            body.setLocalId(message.localId);
                            body.setMsgPreContent(MediaFileUtils.nullToEmpty(message.msgPreContent));
                            body.setMsgPostContent(MediaFileUtils.nullToEmpty(message.msgPostContent));
                            body.setMediaFlag(message.mediaFlag);
                            body.setMediaConstructor(message.mediaConstructor);
                            body.setMediaAttribute(MediaFileUtils.nullToEmpty(message.mediaAttribute));
                            body.setMsgIdReferenced(message.referenceMsg.msgId);
                            body.setMsgSrcIdReferenced(message.referenceMsg.srcId);
                            body.setMsgDestIdReferenced(message.referenceMsg.destId);
                            body.setMsgPreContentReferenced(MediaFileUtils.nullToEmpty(message.referenceMsg.msgPreContent));
                            body.setMsgPostContentReferenced(MediaFileUtils.nullToEmpty(message.referenceMsg.msgPostContent));
                            body.setMediaFlagReferenced(message.referenceMsg.mediaFlag);
                            body.setMediaConstructorReferenced(message.referenceMsg.mediaConstructor);
                            body.setMediaAttributeReferenced(MediaFileUtils.nullToEmpty(message.referenceMsg.mediaAttribute));
                            request = body.build();
                        }
                    }
                    LogUtils.debug("====== 消息发送  ======= ", "发送服务器 " + message.localId + " 是否群聊 " + isGroup);
                    // The pending message is keyed "msg" plus the local id, so localId 42 gives
                    // "msg42", and it also carries the destination id.
                    MessageSeq.PendingMessage pendingMessage = new MessageSeq.PendingMessage(request, "msg" + message.localId, message.destId);
                    // The server reply is handled asynchronously by SendMessageCallback, which
                    // receives this subscriber, the message and the dialog.
                    NettyEndpoint.getInstance().sendRequest(pendingMessage, new SendMessageCallback(this, message, dialog));
                }
                // Also logged when the message was skipped for its send state.
                LogUtils.debug("====== 消息发送  ======= ", "消息已发送 执行下一条数据");
            } catch (Exception e) {
                LogUtils.error(" 消息发送失败!!! \n" + e.getMessage() + "\n" + Log.getStackTraceString(e));
                LogManager.InstanceHolder.INSTANCE.logError("SendMsg", e);
            }

            // Runs after the try and catch whatever the outcome, adding demand for the next
            // message.
            this.subscription.request(1L);
        }

        @Override
        public final void onError(Throwable t) {
            // Only logs the error. After an error this pipeline delivers nothing more.
            LogUtils.debug("====== 消息发送  =======", "  错误  " + t.getMessage());
        }

        @Override
        public final void onComplete() {
            // Only logs. The pipeline is finished after completion.
            LogUtils.debug("====== 消息发送  =======", "  完成  ");
        }
    }

    /**
     * Routes a stored message into the send pipeline, reusing the live emitter when there is one.
     */
    public final void bufferMessage(LMessage message) {
        // A null or cancelled emitter means there is no usable pipeline, so a new one is built
        // below.
        if (messageSubject != null && !messageSubject.isCancelled()) {
            messageSubject.onNext(message);
        } else {
            // MessageSource gets this sender and the first message. BUFFER queues items without
            // limit, and observeOn(Schedulers.single()) runs preprocessing and sending serially on
            // one thread, one message at a time.
            Flowable processor = (Flowable.create(
                    new MessageSource(this, message),
                    BackpressureStrategy.BUFFER))
                    .observeOn(Schedulers.single());
            // Subscribing starts the source. Each message is preprocessed, and the uploads there
            // block the single thread, before SendSubscriber sees it.
            processor.map(new MessageSender.MediaPreprocessor()).subscribe(new MessageSender.SendSubscriber());
        }
    }

    /**
     * Runs before sending and uploads any media the message needs. On any failure it calls
     * markSendFailed and still returns the message, so the subscriber sees state 2 and does not
     * send it. Exceptions are logged and also mark the message failed.
     */
    public final class MediaPreprocessor implements Function<LMessage, LMessage> {
        /**
         * Chooses a branch first on isForward and then on a non-zero mediaConstructor. A
         * non-forwarded message with constructor 0 passes through unchanged. The message is
         * changed in place and the same reference is returned, even after a failure.
         */
        @Override
        public final LMessage apply(LMessage message) {
            try {
                String tempFile;
                // Forwarded media already exists under another dialog's keys. This branch copies
                // it under new keys for this dialog, both locally and remotely, and rewrites the
                // attribute JSON.
                if (message.isForward) {
                    LogUtils.debug("====== 消息发送  =======", " 处理转发 文件 : " + message.localId);
                    // Empty keys mean "nothing to copy", and the thumbnail and original steps
                    // below skip when their key is empty. The ".jpg" suffix is the default
                    // thumbnail extension.
                    String thumbnailKey = "";
                    String originalKey = "";
                    String sourceExt = "";
                    String suffix = ".jpg";
                    String targetKey = "";
                    String sourcePath = "";
                    tempFile = "";
                    if (message.mediaConstructor == SGMediaObject.Video.constructor) {
                        SGMediaObject.Video video = (SGMediaObject.Video) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
                        thumbnailKey = video.thumbnailObjectKey;
                        originalKey = video.videoObjectKey;
                        String extension = video.extension;
                        //当后缀为空或者null的时候 使用默认视频的后缀
                        if (TextUtils.isEmpty(extension)) {
                            sourceExt = ".mp4";
                        } else if (!extension.startsWith(".")) {
                            sourceExt = ".".concat(extension);
                        } else {
                            sourceExt = extension;
                        }
                    } else if (message.mediaConstructor == SGMediaObject.File.constructor) {
                        SGMediaObject.File file = (SGMediaObject.File) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
                        originalKey = file.fileKey;
                        // File extensions are only given a leading dot. An empty extension stays
                        // empty, so the copied name has no extension.
                        sourceExt = file.extension;
                        if (!TextUtils.isEmpty(sourceExt) && !sourceExt.startsWith(".")) {
                            sourceExt = ".".concat(sourceExt);
                        }
                        // Files have no thumbnail, because thumbnailKey stays empty.
                        suffix = "";
                    } else if (message.mediaConstructor == SGMediaObject.Location.constructor) {
                        SGMediaObject.Location location = (SGMediaObject.Location) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
                        // A location has only a thumbnail image and no original, so originalKey
                        // stays empty.
                        thumbnailKey = location.thumbnailObjectKey;
                        suffix = "";
                    } else if (message.mediaConstructor == SGMediaObject.ChatRecord.constructor) {
                        // A chat record keeps both keys empty. Its data file is handled separately
                        // further down.
                        suffix = "";
                    } else {
                        // Any other constructor is deserialized as an Image. If the result is not
                        // an Image, the cast throws and the outer catch marks the message failed.
                        SGMediaObject.Image image = (SGMediaObject.Image) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
                        thumbnailKey = image.thumbnailObjectKey;
                        originalKey = image.originalObjectKey;
                        suffix = ChatUtil.normalizeExtension(image.extension, ".jpg");
                        sourceExt = ChatUtil.normalizeExtension(image.extension, ".jpg");
                    }
                    // Thumbnail work runs only when the source media had a thumbnail key.
                    if (!TextUtils.isEmpty(thumbnailKey)) {
                        // The source thumbnail is read from the collection cache when the message
                        // was forwarded from a collection. Otherwise it is read from the original
                        // dialog's type 4 folder. The uid falls back to 0 when no user is signed
                        // in.
                        String thumbnailPath = !message.isFromCollection
                                ? AudioFileUtils.getFilePath(AppSession.currentUser != null ? AppSession.currentUser.uid : 0L, message.associateDialogId, 4, thumbnailKey)
                                : AudioFileUtils.getInstance().getCollectionCacheFile(4, thumbnailKey);
                        // A fresh key is built as "A", srcId, "A", destId, "_", millis, "_", then
                        // a number from 10000 to 99998, since nextInt(89999) gives 0 to 89998. For
                        // example, src 1 and dest 2 give "A1A2_<millis>_10042".
                        String thumbnailName = (new StringBuilder("A" + message.srcId + "A" + message.destId + "_" + System.currentTimeMillis())).toString() + "_" + (10000 + AppUtils.random.nextInt(89999));
                        targetKey = thumbnailName + suffix;
                        // A failed local copy removes any partial file at the target path and
                        // fails the message.
                        if (!MediaFileUtils.copyFileIfChanged(message.dialogId, targetKey, thumbnailPath)) {
                            String localPath = AudioFileUtils.getFilePath(AppSession.currentUser != null ? AppSession.currentUser.uid : 0L, message.dialogId, 4, targetKey);
                            LogUtils.debug("====== 消息发送  =======", " 处理转发文件 缩略图本地拷贝 失败");
                            FileUtil.deleteFile(localPath);
                            markSendFailed(MessageSender.this, message);
                            return message;
                        } else {
                            // Event type 2 is posted once the local thumbnail exists, so the UI
                            // can refresh before the upload.
                            LiveEventBus.get(ChatEvent.class).post(new ChatEvent(message, 2, message.dialogId));
                            // A remote copy of the existing object is tried first. Only if it
                            // fails is the local thumbnail uploaded, and only when that file
                            // exists. If both fail, the local copy is deleted and the message is
                            // failed.
                            boolean copied = IMApi.IMApiHolder.instance.fileAccess.copyFile(thumbnailKey, targetKey);
                            if (!copied && (!FileUtil.isFileExists(thumbnailPath) || !IMApi.IMApiHolder.instance.fileAccess.uploadChatFile(thumbnailPath, targetKey))) {
                                String localPath = AudioFileUtils.getFilePath(AppSession.currentUser != null ? AppSession.currentUser.uid : 0L, message.dialogId, 4, targetKey);
                                FileUtil.deleteFile(localPath);
                                markSendFailed(MessageSender.this, message);
                                return message;
                            }
                            LogUtils.debug("====== 消息发送  =======", " 处理转发文件 缩略图处理完成 是否拷贝 : " + copied);
                        }
                    }
                    // Video originals use folder type 9 and are copied into this dialog's
                    // directory under a new key with the video extension.
                    if (message.mediaConstructor == SGMediaObject.Video.constructor) {
                        sourcePath = message.isFromCollection
                                ? AudioFileUtils.getInstance().getCollectionCacheFile(9, originalKey)
                                : AudioFileUtils.getFilePath(AppSession.currentUser != null ? AppSession.currentUser.uid : 0L, message.associateDialogId, 9, originalKey);
                        tempFile = (new StringBuilder("A" + message.srcId + "A" + message.destId + "_" + System.currentTimeMillis())).toString() + "_" + (10000 + AppUtils.random.nextInt(89999));
                        tempFile = tempFile + sourceExt;
                        MediaFileUtils.saveFileToDirectory(message.dialogId, sourcePath, tempFile, "");
                    } else if (message.mediaConstructor == SGMediaObject.File.constructor) {
                        // File originals use folder type 6 and are copied with saveFileToCache
                        // instead.
                        sourcePath = message.isFromCollection
                                ? AudioFileUtils.getInstance().getCollectionCacheFile(6, originalKey)
                                : AudioFileUtils.getFilePath(AppSession.currentUser != null ? AppSession.currentUser.uid : 0L, message.associateDialogId, 6, originalKey);
                        tempFile = (new StringBuilder("A" + message.srcId + "A" + message.destId + "_" + System.currentTimeMillis())).toString() + "_" + (10000 + AppUtils.random.nextInt(89999));
                        tempFile = tempFile + sourceExt;
                        MediaFileUtils.saveFileToCache(message.dialogId, sourcePath, tempFile);
                    } else {
                        // Chat records and locations have no original file to copy.
                        if (message.mediaConstructor == SGMediaObject.ChatRecord.constructor || message.mediaConstructor == SGMediaObject.Location.constructor) {
                            if (message.mediaConstructor == SGMediaObject.Location.constructor) {
                                SGMediaObject.Location location = (SGMediaObject.Location) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
                                // The location's thumbnail key is pointed at the new key. That key
                                // stays empty when the source had no thumbnail.
                                location.thumbnailObjectKey = targetKey;
                                message.mediaAttribute = location.toJSONString();
                                IMApi.IMApiHolder.instance.db.updateMessage(message);
                                IMApi.IMApiHolder.instance.db.saveFile(MediaFileUtils.buildLocationFile(message, location));
                            }
                        } else {
                            // Image originals use folder type 3 and are written with
                            // cacheEncryptedFile.
                            if (message.isFromCollection) {
                                sourcePath = AudioFileUtils.getInstance().getCollectionCacheFile(3, originalKey);
                            } else {
                                sourcePath = AudioFileUtils.getFilePath(AppSession.currentUser != null ? AppSession.currentUser.uid : 0L, message.associateDialogId, 3, originalKey);
                            }
                            tempFile = (new StringBuilder("A" + message.srcId + "A" + message.destId + "_" + System.currentTimeMillis())).toString() + "_" + (10000 + AppUtils.random.nextInt(89999));
                            tempFile = tempFile + sourceExt;
                            MediaFileUtils.cacheEncryptedFile(message.dialogId, tempFile, sourcePath, "");
                        }
                    }
                    LFile file;
                    // The original is copied remotely, with a local upload as fallback, in the
                    // same way as the thumbnail. An empty originalKey skips this, as for locations
                    // and chat records.
                    if (!TextUtils.isEmpty(originalKey)) {
                        boolean copying = IMApi.IMApiHolder.instance.fileAccess.copyFile(originalKey, tempFile);
                        if (!copying && (!FileUtil.isFileExists(sourcePath) || !IMApi.IMApiHolder.instance.fileAccess.uploadChatFile(sourcePath, tempFile))) {
                            markSendFailed(MessageSender.this, message);
                            return message;
                        }
                        LogUtils.debug("====== 消息发送  =======", " 处理转发文件 源文件处理完成  是否拷贝 :  " + copying);
                    }

                    // The attribute JSON is rewritten with the new keys, the message row is
                    // updated, and a file record is saved for the new copy.
                    if (message.mediaConstructor == SGMediaObject.Video.constructor) {
                        SGMediaObject.Video video = (SGMediaObject.Video) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
                        video.videoObjectKey = tempFile;
                        video.thumbnailObjectKey = targetKey;
                        message.mediaAttribute = video.toJSONString();
                        IMApi.IMApiHolder.instance.db.updateMessage(message);
                        file = MediaFileUtils.buildVideoFile(message, video);
                        IMApi.IMApiHolder.instance.db.saveFile(file);
                    } else if (message.mediaConstructor == SGMediaObject.File.constructor) {
                        SGMediaObject.File attachment = (SGMediaObject.File) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
                        attachment.fileKey = tempFile;
                        message.mediaAttribute = attachment.toJSONString();
                        IMApi.IMApiHolder.instance.db.updateMessage(message);
                        file = MediaFileUtils.buildAttachmentFile(message, attachment);
                        IMApi.IMApiHolder.instance.db.saveFile(file);
                    } else if (message.mediaConstructor == SGMediaObject.ChatRecord.constructor) {
                        // A chat record's data file lists the forwarded items. The record is
                        // rebuilt for the new destination and its data file is uploaded.
                        SGMediaObject.ChatRecord chatrecord = (SGMediaObject.ChatRecord) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
                        if (chatrecord != null) {
                            String recordPath = AudioFileUtils.getFilePath(AppSession.currentUser != null ? AppSession.currentUser.uid : 0L, message.associateDialogId, 12, chatrecord.msgDataFileKey);
                            String uploadPath = AudioFileUtils.getFilePath(AppSession.currentUser != null ? AppSession.currentUser.uid : 0L, message.dialogId, 12, chatrecord.msgDataFileKey);
                            // When the source data file exists, its item list is read, rebuilt
                            // into a new record, and the message is updated.
                            if (FileUtil.isFileExists(recordPath)) {
                                String encryptKey = chatrecord.encryptKey;
                                String result;
                                // With no encryption key the file is read directly. Otherwise the
                                // text is read from the same path with "_temp" appended, and that
                                // file is deleted after reading.
                                if (TextUtils.isEmpty(encryptKey)) {
                                    result = FileUtil.readText(recordPath);
                                } else {
                                    String decryptPath = recordPath.concat("_temp");
                                    result = FileUtil.readText(decryptPath);
                                    FileUtil.deleteFile(decryptPath);
                                }
                                ArrayList<SGMediaObject.ChatMsgItem> items;
                                try {
                                    // A parse failure is logged and leaves items null, which is
                                    // still passed to buildChatRecord.
                                    items = JSON.parseObject(result, new MessageSender.ChatItemListType());
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    items = null;
                                }
                                chatrecord = ChatUtil.buildChatRecord(message.destId, chatrecord, items);
                                message.mediaAttribute = chatrecord.toJSONString();
                                IMApi.IMApiHolder.instance.db.updateMessage(message);
                                // The upload path is recomputed from the rebuilt record's data key
                                // under this dialog.
                                uploadPath = AudioFileUtils.getFilePath(AppSession.currentUser != null ? AppSession.currentUser.uid : 0L, message.dialogId, 12, chatrecord.msgDataFileKey);
                            } else if (!FileUtil.isFileExists(uploadPath)) {
                                LogUtils.debug("====== 消息发送  =======", "聊天记录文件 关联文件已不存在 ".concat(String.valueOf(recordPath)));
                                markSendFailed(MessageSender.this, message);
                                return message;
                            }
                            if (!IMApi.IMApiHolder.instance.fileAccess.uploadChatFile(uploadPath, chatrecord.msgDataFileKey)) {
                                LogUtils.debug("====== 消息发送  =======", "聊天记录文件 上传阿里云失败 ".concat(String.valueOf(uploadPath)));
                                markSendFailed(MessageSender.this, message);
                                return message;
                            }
                        }
                        // A file record is saved even when the chat record failed to deserialize.
                        IMApi.IMApiHolder.instance.db.saveFile(MediaFileUtils.buildMessageFile(message));
                    } else {
                        // Images get both new keys. A GifImage gets a GIF file record and any
                        // other image an image file record.
                        SGMediaObject.Image image = (SGMediaObject.Image) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
                        image.originalObjectKey = tempFile;
                        image.thumbnailObjectKey = targetKey;
                        message.mediaAttribute = image.toJSONString();
                        IMApi.IMApiHolder.instance.db.updateMessage(message);
                        if (image instanceof SGMediaObject.GifImage) {
                            file = MediaFileUtils.buildGifFile(message, (SGMediaObject.GifImage) image);
                            IMApi.IMApiHolder.instance.db.saveFile(file);
                        } else {
                            file = MediaFileUtils.buildImageFile(message, image);
                            IMApi.IMApiHolder.instance.db.saveFile(file);
                        }
                    }
                    LogUtils.debug("====== 消息发送  =======", " 处理转发文件 本地DB数据更新完成   " + message.localId);
                } else if (message.mediaConstructor != 0) {
                    LogUtils.debug("====== 消息发送  =======", " 多媒体文件消息 : " + message.localId);
                    // Plain images and share images go to the branch at the end. Every other media
                    // type is checked in turn below.
                    if (message.mediaConstructor != SGMediaObject.Image.constructor && message.mediaConstructor != SGMediaObject.ShareImage.constructor) {
                        if (message.mediaConstructor == SGMediaObject.GifImage.constructor) {
                            LogUtils.debug("====== 消息发送  =======", "gif图 拷贝图片  ".concat(String.valueOf(message.localId)));
                            SGMediaObject.GifImage image = (SGMediaObject.GifImage) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
                            // A GIF is copied into the type 3 folder, encrypted with its key, but
                            // only when a local source path is set.
                            if (!TextUtils.isEmpty(message.filePath)) {
                                MediaFileUtils.cacheEncryptedFile(message.dialogId, image.originalObjectKey, message.filePath, image.encryptKey);
                            }
                            LiveEventBus.get(ChatEvent.class).post(new ChatEvent(message, 2, message.dialogId));
                            IMApi.IMApiHolder.instance.db.saveFile(MediaFileUtils.buildGifFile(message, image));
                            // The upload reads from the type 3 path under this dialog, whether or
                            // not a copy was just made.
                            tempFile = AudioFileUtils.getFilePath(AppSession.currentUser != null ? AppSession.currentUser.uid : 0L, message.dialogId, 3, image.originalObjectKey);
                            LogUtils.debug("====== 消息发送  =======", "gif图 拷贝完成 开始上传阿里云 ".concat(String.valueOf(tempFile)));
                            if (!IMApi.IMApiHolder.instance.fileAccess.uploadChatFile(tempFile, image.originalObjectKey)) {
                                LogUtils.debug("====== 消息发送  =======", "gif图 上传阿里云失败 ".concat(String.valueOf(tempFile)));
                                markSendFailed(MessageSender.this, message);
                                return message;
                            }
                            LogUtils.debug("====== 消息发送  =======", "gif上传阿里云完成 ".concat(String.valueOf(message.localId)));
                        } else if (message.mediaConstructor == SGMediaObject.Audio.constructor) {
                            LogUtils.debug("====== 消息发送  =======", "语音消息 准备上传阿里云  ".concat(String.valueOf(message.localId)));
                            SGMediaObject.Audio audioMessage = (SGMediaObject.Audio) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
                            // The recording is expected at the type 8 path, where sendAudioMessage
                            // also points filePath. It is crypted in place with the audio's key
                            // before the record is saved and the file uploaded.
                            tempFile = AudioFileUtils.getFilePath(AppSession.currentUser != null ? AppSession.currentUser.uid : 0L, message.dialogId, 8, audioMessage.audioObjectKey);
                            MediaFileUtils.cryptFileInPlace(tempFile, audioMessage.encryptKey);
                            IMApi.IMApiHolder.instance.db.saveFile(MediaFileUtils.buildAudioFile(message, audioMessage));
                            if (!IMApi.IMApiHolder.instance.fileAccess.uploadChatFile(tempFile, audioMessage.audioObjectKey)) {
                                LogUtils.debug("====== 消息发送  =======", "语音消息 上传阿里云 失败  ".concat(String.valueOf(tempFile)));
                                markSendFailed(MessageSender.this, message);
                                return message;
                            }
                            LogUtils.debug("====== 消息发送  =======", "语音上传阿里云完成 ".concat(String.valueOf(message.localId)));
                        } else if (message.mediaConstructor == SGMediaObject.Video.constructor) {
                            LogUtils.debug("====== 消息发送  =======", "视频消息  ".concat(String.valueOf(message.localId)));
                            // Video makes a thumbnail (type 4) and a copy (type 9) from filePath
                            // when it is set, then uploads the thumbnail first and the video
                            // second. A failure at either upload fails the message.
                            SGMediaObject.Video video = (SGMediaObject.Video) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
                            if (!TextUtils.isEmpty(message.filePath)) {
                                MediaFileUtils.saveVideoThumbnail(message.dialogId, message.filePath, video.thumbnailObjectKey, video.encryptKey);
                            }
                            LogUtils.debug("====== 消息发送  =======", "视频消息 生成视频缩略图完成 ".concat(String.valueOf(message.filePath)));
                            LiveEventBus.get(ChatEvent.class).post(new ChatEvent(message, 2, message.dialogId));
                            if (!TextUtils.isEmpty(message.filePath)) {
                                MediaFileUtils.saveFileToDirectory(message.dialogId, message.filePath, video.videoObjectKey, video.encryptKey);
                            }
                            IMApi.IMApiHolder.instance.db.saveFile(MediaFileUtils.buildVideoFile(message, video));
                            LogUtils.debug("====== 消息发送  =======", "视频消息 拷贝视频完成 ".concat(String.valueOf(message.filePath)));
                            tempFile = AudioFileUtils.getFilePath(AppSession.currentUser != null ? AppSession.currentUser.uid : 0L, message.dialogId, 4, video.thumbnailObjectKey);
                            if (!IMApi.IMApiHolder.instance.fileAccess.uploadChatFile(tempFile, video.thumbnailObjectKey)) {
                                LogUtils.debug("====== 消息发送  =======", "视频消息 缩略图上传失败 ".concat(String.valueOf(tempFile)));
                                markSendFailed(MessageSender.this, message);
                                return message;
                            }
                            LogUtils.debug("====== 消息发送  =======", "视频消息 缩略图上传成功 ".concat(String.valueOf(tempFile)));
                            tempFile = AudioFileUtils.getFilePath(AppSession.currentUser != null ? AppSession.currentUser.uid : 0L, message.dialogId, 9, video.videoObjectKey);
                            if (!IMApi.IMApiHolder.instance.fileAccess.uploadChatFile(tempFile, video.videoObjectKey)) {
                                LogUtils.debug("====== 消息发送  =======", "视频消息 视频上传失败 ".concat(String.valueOf(tempFile)));
                                markSendFailed(MessageSender.this, message);
                                return message;
                            }
                            LogUtils.debug("====== 消息发送  =======", "视频消息 视频上传成功 ".concat(String.valueOf(message.localId)));
                        } else if (message.mediaConstructor == SGMediaObject.GroupInvitation.constructor) {
                            LogUtils.debug("====== 消息发送  =======", "群邀请  ".concat(String.valueOf(message.localId)));
                            SGMediaObject.GroupInvitation groupInvitation = (SGMediaObject.GroupInvitation) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
                            // The group avatar is published under a fresh key of the same form as
                            // other new keys, but only if the avatar is already downloaded.
                            // Otherwise the invitation keeps its old key and does not fail.
                            String avatarKey = groupInvitation.groupAvatarKey;
                            String newAvatarKey = ("A" + message.srcId + "A" + message.destId + "_" + System.currentTimeMillis()).toString() + "_" + (10000 + AppUtils.random.nextInt(89999));
                            if (!TextUtils.isEmpty(avatarKey) && AudioFileUtils.isDownloaded(avatarKey)) {
                                String avatarPath = AudioFileUtils.getLocalPath(avatarKey);
                                // The avatar is uploaded first and then copied locally under the
                                // new key. A failure at either step fails the message before the
                                // attribute is rewritten.
                                if (!IMApi.IMApiHolder.instance.fileAccess.uploadChatFile(avatarPath, newAvatarKey)) {
                                    LogUtils.debug("====== 消息发送  =======", "群邀请 上传群头像失败 ".concat(String.valueOf(avatarPath)));
                                    markSendFailed(MessageSender.this, message);
                                    return message;
                                }
                                String newAvatarPath = AudioFileUtils.getLocalPath(newAvatarKey);
                                if (!FileUtil.copyFile(new File(avatarPath), new File(newAvatarPath))) {
                                    LogUtils.debug("====== 消息发送  =======", "群邀请 复制群头像失败 ".concat(String.valueOf(newAvatarPath)));
                                    markSendFailed(MessageSender.this, message);
                                    return message;
                                }
                                groupInvitation.groupAvatarKey = newAvatarKey;
                                message.mediaAttribute = groupInvitation.toJSONString();
                                IMApi.IMApiHolder.instance.db.updateMessage(message);
                            }
                            LogUtils.debug("====== 消息发送  =======", "群邀请 上传群头像完成 ".concat(String.valueOf(message.localId)));
                        } else if (message.mediaConstructor != SGMediaObject.GameInvitation.constructor) {
                            if (message.mediaConstructor == SGMediaObject.Location.constructor) {
                                LogUtils.debug("====== 消息发送  =======", "位置  ".concat(String.valueOf(message.localId)));
                                SGMediaObject.Location locationMessage = (SGMediaObject.Location) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
                                // A location uploads its type 4 thumbnail and saves its file
                                // record only after the upload succeeds.
                                tempFile = AudioFileUtils.getFilePath(AppSession.currentUser != null ? AppSession.currentUser.uid : 0L, message.dialogId, 4, locationMessage.thumbnailObjectKey);
                                if (!IMApi.IMApiHolder.instance.fileAccess.uploadChatFile(tempFile, locationMessage.thumbnailObjectKey)) {
                                    LogUtils.debug("====== 消息发送  =======", "位置 上传阿里云 失败  ".concat(String.valueOf(message.localId)));
                                    markSendFailed(MessageSender.this, message);
                                    return message;
                                }
                                IMApi.IMApiHolder.instance.db.saveFile(MediaFileUtils.buildLocationFile(message, locationMessage));
                            } else if (message.mediaConstructor != SGMediaObject.File.constructor) {
                                if (message.mediaConstructor == SGMediaObject.ThirdImg.constructor) {
                                    // Third-party images only get a file record and no upload.
                                    SGMediaObject.ThirdImg thirdImg = (SGMediaObject.ThirdImg) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
                                    IMApi.IMApiHolder.instance.db.saveFile(MediaFileUtils.buildThirdImageFile(message, thirdImg));
                                } else if (message.mediaConstructor == SGMediaObject.ChatRecord.constructor) {
                                    SGMediaObject.ChatRecord chatRecord = (SGMediaObject.ChatRecord) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
                                    // The chat record's data file must already exist in this
                                    // dialog's type 12 folder. Its record is saved before the
                                    // existence check, so a missing file still leaves a record.
                                    tempFile = AudioFileUtils.getFilePath(AppSession.currentUser != null ? AppSession.currentUser.uid : 0L, message.dialogId, 12, chatRecord.msgDataFileKey);
                                    IMApi.IMApiHolder.instance.db.saveFile(MediaFileUtils.buildMessageFile(message));
                                    if (!FileUtil.isFileExists(tempFile)) {
                                        LogUtils.debug("====== 消息发送  =======", "聊天记录消息 本地文件不存在 失败  ".concat(String.valueOf(tempFile)));
                                        markSendFailed(MessageSender.this, message);
                                        return message;
                                    }
                                    if (!IMApi.IMApiHolder.instance.fileAccess.uploadChatFile(tempFile, chatRecord.msgDataFileKey)) {
                                        LogUtils.debug("====== 消息发送  =======", "聊天记录消息 上传阿里云 失败  ".concat(String.valueOf(tempFile)));
                                        markSendFailed(MessageSender.this, message);
                                        return message;
                                    }
                                    LogUtils.debug("====== 消息发送  =======", "聊天记录文件上传阿里云完成 ".concat(String.valueOf(message.localId)));
                                }
                            } else {
                                SGMediaObject.File file = (SGMediaObject.File) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
                                // The attachment's target is the type 6 folder under this dialog,
                                // named by its file key.
                                tempFile = AudioFileUtils.getFilePath(AppSession.currentUser != null ? AppSession.currentUser.uid : 0L, message.dialogId, 6, file.fileKey);
                                if (!TextUtils.isEmpty(message.filePath)) {
                                    // The picked file is copied into the dialog folder. The source
                                    // is deleted only when it sits in the app cache directory, and
                                    // filePath is then repointed to the copy.
                                    if (!FileUtil.copyFile(new File(message.filePath), new File(tempFile))) {
                                        LogUtils.debug("====== 消息发送  =======", "文件消息 本地拷贝 失败  ".concat(String.valueOf(tempFile)));
                                        markSendFailed(MessageSender.this, message);
                                        return message;
                                    }
                                    String cacheDir = AppContext.context.getCacheDir().getAbsolutePath();
                                    if (message.filePath.startsWith(cacheDir)) {
                                        FileUtil.deleteFile(message.filePath);
                                    }
                                    message.filePath = tempFile;
                                }
                                IMApi.IMApiHolder.instance.db.saveFile(MediaFileUtils.buildAttachmentFile(message, file));
                                if (!IMApi.IMApiHolder.instance.fileAccess.uploadChatFile(tempFile, file.fileKey)) {
                                    LogUtils.debug("====== 消息发送  =======", "文件消息 上传阿里云 失败  ".concat(String.valueOf(tempFile)));
                                    markSendFailed(MessageSender.this, message);
                                    return message;
                                }
                                LogUtils.debug("====== 消息发送  =======", "文件上传阿里云完成 ".concat(String.valueOf(message.localId)));
                            }
                        } else {
                            LogUtils.debug("====== 消息发送  =======", "游戏邀请  ".concat(String.valueOf(message.localId)));
                            SGMediaObject.GameInvitation gameInvitation = (SGMediaObject.GameInvitation) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
                            // The game image is uploaded only if it has a key and exists locally.
                            // The upload result is ignored, so this type never fails here.
                            if (!TextUtils.isEmpty(gameInvitation.originalImageKey)) {
                                tempFile = AudioFileUtils.getFilePath(AppSession.currentUser != null ? AppSession.currentUser.uid : 0L, message.dialogId, 3, gameInvitation.originalImageKey);
                                if (FileUtil.isFileExists(tempFile)) {
                                    IMApi.IMApiHolder.instance.fileAccess.uploadChatFile(tempFile, gameInvitation.originalImageKey);
                                }
                            }
                        }
                    } else {
                        LogUtils.debug("====== 消息发送  =======", "普通图片  开始生成缩略图和原图 ".concat(String.valueOf(message.localId)));
                        SGMediaObject.Image image = (SGMediaObject.Image) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
                        // Here tempFile holds the type 4 thumbnail directory, not a file.
                        // compressImage names its output from the hex form of the key.
                        tempFile = AudioFileUtils.getDirPath(4, AppSession.currentUser != null ? AppSession.currentUser.uid : 0L, message.dialogId);
                        if (!TextUtils.isEmpty(message.filePath)) {
                            // The last argument is true for the thumbnail pass and false for the
                            // original pass. Both read the same source path.
                            MediaFileUtils.compressImage(message.filePath, tempFile,
                                    MediaFileUtils.hexOf(image.thumbnailObjectKey),
                                    image.encryptKey, true);
                        }
                        String originalPath = AudioFileUtils.getDirPath(3, AppSession.currentUser != null ? AppSession.currentUser.uid : 0L, message.dialogId);
                        if (!TextUtils.isEmpty(message.filePath)) {
                            MediaFileUtils.compressImage(message.filePath, originalPath,
                                    MediaFileUtils.hexOf(image.originalObjectKey),
                                    image.encryptKey, false);
                        }
                        LogUtils.debug("====== 消息发送  =======", "普通图片  生成缩略图和原图 完成 ".concat(String.valueOf(message.filePath)));
                        IMApi.IMApiHolder.instance.db.saveFile(MediaFileUtils.buildImageFile(message, image));
                        LogUtils.debug("====== 消息发送  =======", "普通图片  已入库 开始上传阿里云 ".concat(String.valueOf(message.localId)));
                        // The thumbnail is uploaded first and the original second. Either failure
                        // fails the message.
                        tempFile = AudioFileUtils.getFilePath(AppSession.currentUser != null ? AppSession.currentUser.uid : 0L, message.dialogId, 4, image.thumbnailObjectKey);
                        if (!IMApi.IMApiHolder.instance.fileAccess.uploadChatFile(tempFile, image.thumbnailObjectKey)) {
                            LogUtils.debug("====== 消息发送  =======", "缩略图上传阿里云失败 ".concat(String.valueOf(tempFile)));
                            markSendFailed(MessageSender.this, message);
                            return message;
                        } else {
                            tempFile = AudioFileUtils.getFilePath(AppSession.currentUser != null ? AppSession.currentUser.uid : 0L, message.dialogId, 3, image.originalObjectKey);
                            if (!IMApi.IMApiHolder.instance.fileAccess.uploadChatFile(tempFile, image.originalObjectKey)) {
                                LogUtils.debug("====== 消息发送  =======", "原图上传阿里云失败 ".concat(String.valueOf(tempFile)));
                                markSendFailed(MessageSender.this, message);
                                return message;
                            } else {
                                String cacheDir = AppContext.context.getCacheDir().getAbsolutePath();
                                // Only cache files whose path contains "shareImage" are deleted
                                // after upload, and filePath then points at the uploaded original.
                                if (!TextUtils.isEmpty(message.filePath) && message.filePath.startsWith(cacheDir) && message.filePath.contains("shareImage")) {
                                    FileUtil.deleteFile(message.filePath);
                                    message.filePath = tempFile;
                                }
                                LogUtils.debug("====== 消息发送  =======", "图片上传阿里云完成 ".concat(String.valueOf(message.localId)));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception in preprocessing is logged, and the message is marked failed so
                // that SendSubscriber skips it.
                LogUtils.error(" 消息发送失败!!! \n" + e.getMessage() + "\n" + Log.getStackTraceString(e));
                LogManager.getInstance().logError("SendMsg", e);
                markSendFailed(MessageSender.this, message);
            }

            // The message is always returned, so the stream keeps flowing and state decides
            // whether it is sent.
            return message;
        }
    }

    /**
     * Sets sendState to 2 in memory before anything else, because SendSubscriber checks that
     * field. It then persists the failure by local id and posts a ChatEvent of type 2. The sender
     * argument is not read.
     */
    public static void markSendFailed(MessageSender sender, LMessage message) {
        message.sendState = 2;
        IMApi.IMApiHolder.instance.db.setSendFailed(message.localId);
        LiveEventBus.get(ChatEvent.class).post(new ChatEvent(message, 2, message.dialogId));
    }

    /**
     * Wraps a recorded audio object as a media message and sends it through sendMessage.
     */
    public final void sendAudioMessage(long dialogId, SGMediaObject.Audio audioMessage) {
        // The key is cleared before the attribute JSON is built, so the stored attribute and the
        // later in-place crypt step both use this cleared value.
        audioMessage.encryptKey = "";
        // A text message with empty text serves as the base. The media fields below turn it into
        // an audio message.
        LMessage message = MessageFactory.createTextMessage(dialogId, "");
        message.mediaFlag = true;
        message.uploadFlag = true;
        message.mediaConstructor = SGMediaObject.Audio.constructor;
        message.mediaAttribute = audioMessage.toJSONString();
        // Points filePath at the type 8 path for this dialog and audio key, the same path
        // MediaPreprocessor later computes for the upload.
        message.filePath = AudioFileUtils.getFilePath(AppSession.currentUser != null ? AppSession.currentUser.uid : 0L, dialogId, 8, audioMessage.audioObjectKey);
        sendMessage(message);
    }

    /**
     * Subclassing TypeReference keeps the generic element type at runtime, so fastjson parses the
     * chat record items as ChatMsgItem objects rather than plain maps.
     */
    public static final class ChatItemListType extends TypeReference<ArrayList<SGMediaObject.ChatMsgItem>> {
    }
}
