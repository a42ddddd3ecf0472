/*
 * Static helpers for chat conversations. They turn DAO queries into reversed message lists, page
 * through older history, clear unread state, remove a dialog together with its cached media, open
 * the forward screen and check text against a cached word list. Shared static state tracks dialogs
 * in the foreground: getOrCreateSession builds the sessions map on first use, and onEnterDialog
 * and onExitDialog count entries per dialog and fire any listeners stored in sessionListeners.
 * Nested types add a local-image grid adapter fed by a MediaStore cursor loader, plus the session
 * record.
 */
package com.yy.imui.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.base.BaseActivity;
import com.yy.imui.R;
import com.yy.imui.message.bean.LDialog;
import com.yy.imui.message.bean.LFile;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.SGMediaObject;
import com.yy.imui.ui.ForwardActivity;

import app.listeners.MessageCallback;

import database.DatabaseManager;

import event.DialogStateEvent;
import event.ChatEvent;

import app.image.ImageLoader;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import manager.ChatHelper;
import app.chat2.DialogManager;
import app.session.AppSession;

import network.ErrorCode;
import network.GroupChatManager;

import org.telegram.net.GroupChatRpc;

import imagepicker.preview.ImagePreviewManager;

import app.message.process.RpcResponse;

import com.yy.comm.utils.LogUtils;
import com.yy.comm.utils.MsgDispatcher;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.FileUtil;
import com.yy.comm.utils.AudioFileUtils;
import com.yy.comm.utils.SharedPreferencesUtils;
import app.base3.AppContext;

/*
Class function : 对话管理类：
    对话缓存管理、通知
 */
public class ChatModel {
    /**
     * Keyed by dialog id. It stays null until the first getOrCreateSession call, which every
     * method here goes through before reading it.
     */
    public static LongSparseArray<DialogSession> sessions;

    /**
     * Each list the DAO observable emits is reversed in place, so subscribers get the opposite of
     * the query order; the same list object is returned, not a copy.
     */
    public static Flowable<List<LMessage>> loadLatestMessages(long dialogId, int conversationGroupId) {
        return DatabaseManager.getInstance().getDao().observeLatestMessages(dialogId, conversationGroupId).map(new Function<List<LMessage>, List<LMessage>>() {
            @Override
            public List<LMessage> apply(List<LMessage> messages) throws Exception {
                Collections.reverse(messages);
                return messages;
            }
        });
    }

    /**
     * Same in-place reversal as loadLatestMessages, applied to the stream filtered by searchKey.
     */
    public static Flowable<List<LMessage>> loadRecentMessagesByKey(String searchKey, int conversationGroupId) {
        return DatabaseManager.getInstance().getDao().observeMessagesByKey(searchKey, conversationGroupId).map(new Function<List<LMessage>, List<LMessage>>() {
            @Override
            public List<LMessage> apply(List<LMessage> messages) throws Exception {
                Collections.reverse(messages);
                return messages;
            }
        });
    }

    /**
     * Nothing is returned, so callers cannot wait for or cancel the update; the whole step runs
     * inside the map on Schedulers.io().
     */
    public static void clearUnread(long dialogId) {
        Observable.just(dialogId)
                .subscribeOn(Schedulers.io())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // The cached dialog's unread and reference counters are reset only if the
                        // dialog exists. The messages are still marked read in the DAO and the
                        // change notification still goes out when it is missing.
                        LDialog dialog = DialogManager.SingletonHolder.instance.getDialog(aLong);
                        if (dialog != null) {
                            dialog.unreadCount = 0;
                            dialog.referenceFlag = 0;
                            DialogManager.SingletonHolder.instance.saveDialog(dialog);
                        }
                        DatabaseManager.getInstance().getDao().setMessagesUnread(aLong, false);
                        DialogManager.SingletonHolder.instance.notifyDialogsChanged();
                        return aLong;
                    }
                })
                .observeOn(Schedulers.computation())
                .subscribe();
    }

    /**
     * A null or empty list does nothing. Each message goes through processMessage first, and then
     * one ChatEvent of type 8 (messages deleted) carries the whole list.
     */
    public static void publishMessages(List<LMessage> adds) {
        if (adds != null && !adds.isEmpty()) {
            // The dialog id comes from the first message only, so every message in the list must
            // belong to the same dialog.
            long dialogId = adds.get(0).dialogId;
            int count = adds.size();
            for (int i = 0; i < count; ++i) {
                ChatHelper.instance.processMessage(adds.get(i), false);
            }

            LiveEventBus.get(ChatEvent.class).post(
                    new ChatEvent(
                            adds,
                            8,
                            dialogId
                    ));

        }
    }

    /**
     * Does nothing unless the DAO knows the dialog. Cached files are deleted from disk before
     * their rows, and the dialog row is deleted last, even when it has no file rows.
     */
    public static void deleteDialogFiles(final long dialogId) {
        if (DatabaseManager.getInstance().getDao().hasDialog(dialogId)) {
            List<LFile> files = DatabaseManager.getInstance().getDao().getDialogFiles(dialogId);
            if (files != null && files.size() > 0) {
                // 按文件类别删除本地缓存文件
                for (LFile entry : files) {
                    // Each category selects a media type and a key for getMediaPath. Category 2
                    // deletes type 8 by smallKey, and 9 deletes type 3 by originalKey. Category 4
                    // deletes type 9 by originalKey and type 4 by smallKey, and 1 deletes type 4
                    // by smallKey and type 3 by originalKey. Files of any other category stay on
                    // disk, but their rows are still removed at deleteDialogFiles.
                    if (entry.category == 2) {
                        FileUtil.deleteFile(AudioFileUtils.getFilePath(
                                AppSession.getUserId(),
                                dialogId,
                                8,
                                entry.smallKey));
                    } else if (entry.category == 9) {
                        FileUtil.deleteFile(AudioFileUtils.getFilePath(
                                AppSession.getUserId(),
                                dialogId,
                                3,
                                entry.originalKey));
                    } else if (entry.category == 4) {
                        FileUtil.deleteFile(AudioFileUtils.getFilePath(
                                AppSession.getUserId(),
                                dialogId,
                                9,
                                entry.originalKey));

                        FileUtil.deleteFile(AudioFileUtils.getFilePath(
                                AppSession.getUserId(),
                                dialogId,
                                4,
                                entry.smallKey));
                    } else if (entry.category == 1) {
                        FileUtil.deleteFile(AudioFileUtils.getFilePath(
                                AppSession.getUserId(),
                                dialogId,
                                4,
                                entry.smallKey));

                        FileUtil.deleteFile(AudioFileUtils.getFilePath(
                                AppSession.getUserId(),
                                dialogId,
                                3,
                                entry.originalKey));
                    }

                }
                DatabaseManager.getInstance().getDao().deleteDialogFiles(dialogId);
            }
            DatabaseManager.getInstance().getDao().deleteDialog(dialogId);
        }
    }


    /**
     * Wraps a single message in a new list and reuses the multi-message path, which opens the
     * forward screen in mode 1.
     */
    public static void forwardMessage(final Context context, final LMessage message) {
        ArrayList<LMessage> msgList = new ArrayList<>();
        msgList.add(message);
        forwardMessages(context, msgList);
    }

    public static void forwardMessages(final Context context, final ArrayList<LMessage> msgList) {
        startForwardActivity(context, msgList, 1);
    }

    /**
     * ForwardActivity reads the mode from the "mode" extra and the messages from the parcelable
     * list under "data", so the LMessage entries must survive parcelling.
     */
    public static void startForwardActivity(final Context context,
                                             final ArrayList<LMessage> msgList,
                                             final int mode) {
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        bundle.putParcelableArrayList("data", msgList);
        Intent intent = new Intent(context, ForwardActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Creates the map on first use with capacity 2, then returns the existing session or registers
     * a new one whose refCount is 0 and lastMessage null. The map is read and written without any
     * lock.
     */
    public static DialogSession getOrCreateSession(long dialogId) {
        if (sessions == null) {
            sessions = new LongSparseArray<>(2);
        }

        DialogSession session = sessions.get(dialogId);
        if (session == null) {
            session = new DialogSession();
            session.setDialogId(dialogId);
            sessions.put(session.getDialogId(), session);
        }

        return session;
    }

    public static Observable<SGMediaObject.ChatRecord> createChatRecord(long dialogId, List<LMessage> messages) {
        return null;
    }


    /**
     * Loaded from shared preferences on the first check and then reused. Later changes to the
     * preference are not read while this list is non-null.
     */
    public static List<String> sensitiveWords;

    /**
     * 检查敏感词过滤
     */
    public static boolean containsSensitiveWord(String content,long dialogId) {
        if (sensitiveWords == null) {
            String words = SharedPreferencesUtils.getString(AppContext.application, "sensitiveWordsList", "");
            // The stored value is parsed as a JSON array of strings. A missing or empty value
            // gives an empty list, and then every check returns false.
            if(!TextUtils.isEmpty(words)){
                sensitiveWords = JSON.parseArray(words, String.class);
            }else{
                sensitiveWords=new ArrayList<>();
            }
        }
        // Plain substring matching that stops at the first hit. With the words ["ab", "x"], the
        // content "xyz" matches on "x". dialogId takes no part in the result.
        boolean there = false;
        for(String str : sensitiveWords) {
            there = content.contains(str);
            if (there == true) {
                break;
            }
        }
        return there;
    }


    /**
     * Runs on Schedulers.io() with no observer, so callers get no completion or error signal.
     */
    public static void removeDialog(long dialogId) {
        Observable.just(dialogId)
                .subscribeOn(Schedulers.io())
                .map(new Function<Long, LDialog>() {
                    @Override
                    public LDialog apply(Long dialogId) throws Exception {
                        // The dialog is cleared and the change notification sent before the dialog
                        // is removed. The removed dialog then goes out in a DialogStateEvent with
                        // state 1, and deleteDialogFiles removes the cached files and the dialog
                        // row last.
                        DialogManager.SingletonHolder.instance.clearDialog(dialogId);
                        DialogManager.SingletonHolder.instance.notifyDialogsChanged();
                        LDialog del =  DialogManager.SingletonHolder.instance.removeDialog(dialogId);
                        LiveEventBus.get(DialogStateEvent.class)
                                .post(new DialogStateEvent(dialogId, 1, del));
                        ChatModel.deleteDialogFiles(dialogId);
                        return del;
                    }
                }).subscribe();
    }

    /**
     * Pages backwards from lastMessage, subscribing on Schedulers.computation(). If lastMessage has a server
     * id, that id is used; otherwise the id is looked up by local id; if neither gives an id, the
     * newest nPageSize messages are used. For example, a lastMessage with a null id and local id
     * 7, whose stored copy has id 120, gives up to nPageSize messages before 120.
     */
    public static Observable<List<LMessage>> loadMessagesBefore(final long dialogId, final LMessage lastMessage, final int nPageSize) {
        return Observable.create(new ObservableOnSubscribe<List<LMessage>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LMessage>> emitter) throws Exception {
                try {
                    long messageId = 0L;

                    if (lastMessage != null && lastMessage.getId() != null) {
                        messageId = lastMessage.getId();
                    }

                    // A null lastMessage skips this lookup and goes to the latest-page query. A
                    // local id with no stored match leaves messageId at 0 and gives the same
                    // result.
                    if (lastMessage != null && messageId == 0L) {
                        // 当前消息没有转化成mMessageId，去数据库获取
                        LMessage message =
                                DatabaseManager.getInstance().getDao().getMessageByLocalId(dialogId, lastMessage.getLocalId());
                        if (message != null) {
                            messageId = message.getId();
                        }
                    }

                    List<LMessage> messages;
                    if (0L == messageId) {
                        messages = DatabaseManager.getInstance().getDao().getLatestMessages(dialogId, nPageSize);
                    } else {
                        messages = DatabaseManager.getInstance().getDao().getMessagesBefore(dialogId, messageId, nPageSize);
                    }
                    // The page is reversed before it is emitted, in the same way the streaming
                    // loaders reverse theirs.
                    Collections.reverse(messages);
                    emitter.onNext(messages);
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Twin of loadMessagesBefore scoped by keyword. Id resolution and the fallback to the latest
     * page are the same, but each lookup and each page is filtered by searchKey instead of
     * dialogId.
     */
    public static Observable<List<LMessage>> loadMessagesBeforeByKey(final String searchKey, final LMessage lastMessage, final int nPageSize) {
        return Observable.create(new ObservableOnSubscribe<List<LMessage>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LMessage>> emitter) throws Exception {
                try {
                    long messageId = 0L;

                    if (lastMessage != null && lastMessage.getId() != null) {
                        messageId = lastMessage.getId();
                    }

                    if (lastMessage != null && messageId == 0L) {
                        // 当前消息没有转化成mMessageId，去数据库获取
                        LMessage message =
                                DatabaseManager.getInstance().getDao().getMessageByLocalIdAndKey(searchKey, lastMessage.getLocalId());
                        if (message != null) {
                            messageId = message.getId();
                        }
                    }

                    List<LMessage> messages;
                    if (0L == messageId) {
                        messages = DatabaseManager.getInstance().getDao().getLatestMessagesByKey(searchKey, nPageSize);
                    } else {
                        messages = DatabaseManager.getInstance().getDao().getMessagesBeforeByKey(searchKey, messageId, nPageSize);
                    }
                    Collections.reverse(messages);
                    emitter.onNext(messages);
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * If an emitted list has fewer than minSize entries, it is swapped for a one-off query of the
     * latest minSize messages, which is reversed. Otherwise the emitted list passes through in the
     * DAO's order. For example, minSize 20 with 5 observed messages gives up to 20 from
     * getLatestMessages.
     */
    public static Flowable<List<LMessage>> loadMessagesWithFallback(final long dialogId, final int conversationGroupId, int minSize) {
        return DatabaseManager.getInstance().getDao().observeMessages(dialogId, conversationGroupId).map(new Function<List<LMessage>, List<LMessage>>() {
            @Override
            public List<LMessage> apply(List<LMessage> messages) throws Exception {
                if (messages.size() < minSize) {
                    messages = DatabaseManager.getInstance().getDao().getLatestMessages(dialogId, minSize);
                    Collections.reverse(messages);
                }
                return messages;
            }
        });
    }

    /**
     * Counterpart of onEnterDialog. When the count is exactly 1, the session is taken out of the
     * map instead of decremented, and the listeners for the dialog get onDialogExit. At any other
     * count the session is only decremented. A dialog that was never entered gets a new session at
     * 0, which then goes to -1.
     */
    public static void onExitDialog(final long dialogId) {
        DialogSession session = getOrCreateSession(dialogId);

        if (session.getRefCount() == 1) {
            sessions.remove(dialogId);
            LogUtils.log("ChatModel", " 完全退出前台对话: " + dialogId);
            if (sessionListeners != null) {
                final LongSparseArray<DialogLifecycleListener> listeners = sessionListeners.get(dialogId);
                if (listeners != null) {
                    Flowable.create(new FlowableOnSubscribe<Object>() {
                        @Override
                        public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                            // The inner map is walked by index using its size when the flowable is
                            // subscribed. Null listeners are skipped, and the flowable completes
                            // without emitting any items.
                            int count = listeners.size();
                            for (int i = 0; i < count; ++i) {
                                DialogLifecycleListener listener = listeners.valueAt((i));
                                if (listener != null) {
                                    listener.onDialogExit();
                                }
                            }
                            emitter.onComplete();
                        }
                    }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.computation()).subscribe(new MsgDispatcher<>());
                }
            }
        } else {
            session.decreaseRefCount();
            LogUtils.log("ChatModel", " 退出前台对话: " + dialogId + " 还有" + session.getRefCount() + "个对话没有退出");
        }
    }

    /**
     * Creates the session if needed and raises its count on every call, so each enter needs a
     * matching onExitDialog. Listeners get onDialogEnter on every entry, not only the first.
     */
    public static void onEnterDialog(final long dialogId) {
        DialogSession session = getOrCreateSession(dialogId);

        session.increaseRefCount();
        LogUtils.log("ChatModel", " 进入前台对话i: " + dialogId);

        if (sessionListeners != null) {
            final LongSparseArray<DialogLifecycleListener> listeners = sessionListeners.get(dialogId);
            if (listeners != null) {
                Flowable.create(new FlowableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                        int count = listeners.size();
                        for (int i = 0; i < count; ++i) {
                            DialogLifecycleListener listener = listeners.valueAt((i));
                            if (listener != null) {
                                listener.onDialogEnter();
                            }
                        }
                        emitter.onComplete();
                    }
                }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.computation()).subscribe(new MsgDispatcher<>());
            }
        }
    }

    /**
     * A null message is ignored. Otherwise the message goes to its dialog's session, which is
     * created with refCount 0 if missing, so the session remains in the map.
     */
    public static void updateSessionLastMessage(final LMessage message) {
        if (message != null) {
            DialogSession session = getOrCreateSession(message.dialogId);
            session.updateLastMessage(message);
        }
    }

    /**
     * Grid of local images led by one camera cell. Position 0 has type 1 and every later position
     * has type 2, showing imagePaths.get(position - 1), so the item count is the number of paths
     * plus one. activity and imagePaths must be set before the adapter is attached, because
     * getItemCount and onCreateViewHolder read them directly.
     */
    public static class LocalImgAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Activity       activity;
        public List<String>  imagePaths;

        public long targetDialogId;

        @Override
        public int getItemCount() {
            return imagePaths.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 1;
            }
            else
            {
                return 2;
            }
        }




        // 点击事件处理
        public final void onCameraClick() {
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = holder.getItemViewType();

            if (2 == type) {
                ImageView imageView = (ImageView)holder.itemView.findViewById(R.id.item_local_img);

                // Images are bound only when more than one path is held. With exactly one path,
                // that cell gets no image and no click listener.
                if (imagePaths.size() > 1) {

                    final String path = this.imagePaths.get(position - 1);
                    ImageLoader.loadImage(path, imageView, R.drawable.ic_default_image, false);

                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A rapid repeated tap is dropped before the preview opens for
                            // targetDialogId.
                            if(AppUtils.isFastClick()){
                                return;
                            }
                            ImagePreviewManager.getInstance().openPreview(targetDialogId, path);
                        }
                    });
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;


            if (1 == viewType) {
                View view = activity.getLayoutInflater().inflate(R.layout.item_localimg, parent, false);

                // Only the camera cell gets its listener here; image cells get theirs each time
                // they are bound.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCameraClick();
                    }
                });

                holder = new CameraItemViewHolder(view);
            } else {
                View view = activity.getLayoutInflater().inflate(R.layout.item_localimg_firsht, parent, false);
                holder = new ImageItemViewHolder(view);
            }

            return holder;
        }

        public void setData(List<String> data) {
            // A non-empty list replaces imagePaths by reference. A null or empty list clears the
            // current list in place, so imagePaths must already be set and mutable before that
            // call.
            if (data != null && data.size() > 0)
            {
                this.imagePaths = data;
            }
            else
            {
                this.imagePaths.clear();
            }

            notifyDataSetChanged();
        }

        public class ImageItemViewHolder extends RecyclerView.ViewHolder {
            public ImageItemViewHolder(View itemView) {
                super(itemView);
            }
        }

        public class CameraItemViewHolder extends RecyclerView.ViewHolder {
            public CameraItemViewHolder(View itemView) {
                super(itemView);
            }
        }

    }


    /**
     * Fills the adapter from a MediaStore images query. context, adapter and projection must be
     * set before the loader starts. Columns are read by index: projection[0] is the file path and
     * projection[2] is the sort column.
     */
    public static class AttachPhotoLoaderCallback implements LoaderManager.LoaderCallbacks<Cursor> {


        public Context context;
        public LocalImgAdapter adapter;
        public String[] projection;

        //判断文件是否存在
        public final boolean isValidImageFile(String path) {

            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                return file.exists();
            }
            return false;
        }



        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // A null or empty cursor leaves the adapter's current data unchanged and does not
            // clear it.
            if (data != null && data.getCount() > 0){

                ArrayList<String> items = new ArrayList<>();
                data.moveToFirst();
                do{
                    int columnIndex = data.getColumnIndexOrThrow(projection[0]);
                    String path = data.getString(columnIndex);

                    // Rows whose path is empty or whose file no longer exists are dropped, so the
                    // adapter can get fewer paths than the cursor has rows.
                    if(isValidImageFile(path)){
                        items.add(path);
                    }

                } while (data.moveToNext());

                this.adapter.setData(items);
            }

        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Selects only rows whose MIME type is image/jpeg, image/png or image/gif, sorted
            // descending on projection[2].
            CursorLoader imageLoader = new CursorLoader(context,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,  // 设置返回的文档字段列表
                    MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                    new String[]{"image/jpeg", "image/png", "image/gif"},
                    projection[2] + " DESC");
            return imageLoader;

        }
    }

    /**
     * Callbacks fired from the flowables that onEnterDialog and onExitDialog build for each
     * listener registered to a dialog.
     */
    public static interface DialogLifecycleListener {
        void onDialogEnter();
        void onDialogExit();
    }

    /**
     * The outer key is the dialog id. While this is null, enter and exit fire no listeners, and no
     * method here adds entries to it.
     */
    public static LongSparseArray<LongSparseArray<DialogLifecycleListener>> sessionListeners;

    /**
     * Foreground state for one dialog. refCount counts onEnterDialog calls that have no matching
     * exit yet, and lastMessage is kept by updateLastMessage.
     */
    public static class DialogSession {
        public long dialogId;
        public LMessage lastMessage;
        public int refCount;

        public long getDialogId() {
            return dialogId;
        }

        public long setDialogId(long dialogId) {
            this.dialogId = dialogId;
            return dialogId;
        }

        public int getRefCount() {
            return refCount;
        }

        /**
         * Returns the count from before the increment, as postfix ++ does; callers that need the
         * new value should call getRefCount.
         */
        public int increaseRefCount() {
            return refCount++;
        }

        /**
         * Likewise returns the count from before the decrement.
         */
        public int decreaseRefCount() {
            return refCount--;
        }

        /**
         * Replaces the stored message if none is held, or if the new message's msgSendTime is not
         * later than the stored one. For example, with a stored time of 100, a message at 90
         * replaces it and one at 110 does not. A null message is stored only while the slot is
         * empty.
         */
        public void updateLastMessage(LMessage message) {
            if (lastMessage == null) {
                lastMessage = message;
            } else if (message.msgSendTime <= lastMessage.msgSendTime) {
                lastMessage = message;
            }
        }
    }

    /**
     * Shows the loading dialog, then builds a verify request from the invitation's group, inviter,
     * creation time and JSON form and sends it on Schedulers.io(). The response handler is
     * delivered to the main thread, where the dialog is hidden before the result code is checked.
     */
    public static void verifyGroupInvitation(final BaseActivity activity, final SGMediaObject.GroupInvitation invitation, final long sessionId) {
        activity.showLoadingProgressDialog();
        Observable.create(new ObservableOnSubscribe<RpcResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<RpcResponse> emitter) throws Exception {
                GroupChatRpc.VerifyGroupChatInvitationLinkNewReq.Builder builder = GroupChatRpc.VerifyGroupChatInvitationLinkNewReq.newBuilder();
                builder.setGroupId(invitation.groupUin);
                builder.setAuthorId(invitation.inviteFromUin);
                builder.setCreateTime(invitation.createTime);
                builder.setParamString(invitation.toJSONString());
                GroupChatManager.getInstance().verifyInvitationLink(builder.build(), new MessageCallback() {
                    @Override
                    public void onResult(RpcResponse handler) {
                        // Only onNext is called, once for each response, and the stream gets no
                        // completion or error from here.
                        emitter.onNext(handler);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RpcResponse>() {
                    @Override
                    public void accept(RpcResponse mainThreadHandler) throws Exception {
                        activity.hideLoadingProgressDialog();
                        // Code 0 means success. The cast relies on the handler carrying this RPC's
                        // verify response.
                        if(mainThreadHandler.errorCode==0){
                            GroupChatRpc.VerifyGroupChatInvitationLinkNewResp response = (GroupChatRpc.VerifyGroupChatInvitationLinkNewResp) mainThreadHandler.message;
                            if(!response.getAuthorFlag()){
                                response.getJoinFlag();
                            }

                        }else{
                            // The expired-link code gets no handling. For any other code,
                            // ChatHelper gets the first chance to handle it. If it does not, the
                            // inviter-quit, group-full and group-missing codes produce nothing,
                            // and code 6 shows the GroupNotAlive toast.
                            if(ErrorCode.ERR_GROUPCHAT_INVITATION_LINK_EXPIRED.getCode() != mainThreadHandler.errorCode){
                                if (ChatHelper.instance.handleErrorCode(activity, mainThreadHandler.errorCode)) {
                                    return;
                                }
                                else if(mainThreadHandler.errorCode == ErrorCode.ERR_INVITER_HAS_QUIT_GROUP.getCode()
                                        || mainThreadHandler.errorCode ==  ErrorCode.ERR_GROUPCHAT_MEMBER_FULL.getCode()
                                        || mainThreadHandler.errorCode ==  ErrorCode.ERR_GROUPCHAT_NOT_EXIST.getCode()){

                                }else if(mainThreadHandler.errorCode == 6){
                                    Toast.makeText(activity,AppUtils.getStringRes(R.string.GroupNotAlive), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                });
    }
}
