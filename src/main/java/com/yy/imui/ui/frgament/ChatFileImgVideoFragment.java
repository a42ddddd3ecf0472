/*
 * Shows a conversation's image and video files as a date-sectioned three-column grid, where a tap
 * opens a file and a multi-select mode allows forwarding or deleting. loadFiles reads the files
 * for dialogId on an IO thread. rebuildDisplayItems turns the flat files list into displayItems,
 * putting a header entry before each new date. FileAdapter binds displayItems to the RecyclerView.
 * Selection state lives in selectMode and selectedFiles, keyed by message local id, and is shared
 * by the adapter's click handlers, forwardSelected and showDeleteConfirm; every change to files
 * must be followed by rebuildDisplayItems before the adapter is notified, because
 * DisplayItem.index points into files.
 */
package com.yy.imui.ui.frgament;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tonicartos.superslim.GridSLM;
import com.tonicartos.superslim.LayoutManager;
import com.yy.comm.base.BaseActivity;
import com.yy.comm.base.BaseFragment;
import com.yy.comm.widget.ConfirmDialog;
import com.yy.imui.R;
import com.yy.imui.image.ChatImageActivity;
import com.yy.imui.image.ImageGifActivity;
import com.yy.imui.message.bean.LFile;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.model.ChatModel;
import com.yy.imui.ui.ChatFileActivity;
import com.yy.imui.ui.ForwardActivity;
import com.yy.imui.videoPlayer.PlayVideoActivity;

import app.session.AppSession;

import database.DatabaseManager;
import app.chat4.IMApi;

import event.MessageEvent;


import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import url.UrlBuilder;
import app.imagecache.ImageLoadParams;

import fileutils.FileTypeHelper;
import app.image.ImageLoader;

import com.yy.comm.utils.CallbackObserver;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.AudioFileUtils;
import app.imagebrowser.ImageInfo;

/**
 * 图片视频列表
 */
public class ChatFileImgVideoFragment extends BaseFragment {
    /**
     * Conversation whose files are listed; it is read from the "dialogId" argument in
     * createContentView and stays 0 when no arguments were passed.
     */
    private long dialogId;
    private RecyclerView recyclerView;
    private FileAdapter adapter;
    /**
     * Flat list loaded from the database; DisplayItem.index values are positions in this list, so
     * they go stale after any removal until rebuildDisplayItems runs.
     */
    private List<LFile> files;
    private View emptyView;
    private View optionLayout;
    /**
     * Adapter data: date headers interleaved with file cells, in the same order as files.
     */
    private ArrayList<DisplayItem> displayItems;
    /**
     * Selected files keyed by message local id; the linked map keeps selection order, and the
     * adapter caps it at 9 entries.
     */
    private LinkedHashMap<Long, LFile> selectedFiles = new LinkedHashMap<>();
    private boolean selectMode = false;
    /**
     * Viewer list rebuilt by updateImageRects on each still-image tap and handed to
     * ChatImageActivity.
     */
    private ArrayList<ImageInfo> imageItems;

    @Override
    public boolean shouldShowHeader() {
        return false;
    }

    @Override
    public boolean popSelf() {
        // Back navigation closes the whole host activity rather than only this fragment.
        getActivity().finish();
        return true;
    }

    private void exitSelectMode() {
        // The guard skips the host call when the fragment is detached, since getActivity() would
        // then be null, or when the activity is already closing.
        if (null == getActivity() || getActivity().isFinishing()) return;
        ((ChatFileActivity) getActivity()).setSelectMode(false);
        // The host's mode and the local option bar are switched together; setSelectMode also
        // clears the selection and refreshes the grid.
        setSelectMode(false);
    }

    /**
     * 显示删除确认
     */
    public void showDeleteConfirm() {
        // With nothing selected, the user is told to choose files first and no confirmation dialog
        // is shown.
        if (selectedFiles.isEmpty()) {
            ((BaseActivity) getActivity()).showAlertDialog(getString(R.string.SelectChatFileFirst));
            return;
        }
        ((BaseActivity) getActivity()).showDialog("",
                AppUtils.getStringRes(R.string.DeleteChatFileConfirm),
                AppUtils.getStringRes(R.string.ok),
                AppUtils.getStringRes(R.string.cancel),
                null,
                new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void doConfirm(ConfirmDialog dialog) {
                        ((BaseActivity) getActivity()).dismissDialog();
                        // Deletion only runs from the confirm button of this dialog.
                        performDelete();
                    }
                });
    }

    /**
     * 转发
     */
    public void forwardSelected() {
        if (selectedFiles.isEmpty()) {
            ((BaseActivity) getActivity()).showAlertDialog(getString(R.string.SelectChatFileFirst));
            return;
        }
        // Messages are fetched by the selected local ids so that full LMessage objects can be
        // forwarded.
        ArrayList<Long> localIds = new ArrayList<>();
        localIds.addAll(selectedFiles.keySet());
        List<LMessage> messages = DatabaseManager.getInstance().getDao().getMessagesByIds(localIds);
        // If the database returns nothing, the method returns without a message and stays in
        // select mode.
        if (null == messages || messages.isEmpty()) return;
        ArrayList<LMessage> forwardable = new ArrayList<>();
        boolean hasVideo = false;
        for (LMessage message : messages) {
            long local = message.localId;
            LFile file = selectedFiles.get(local);
            // Category 4 files are handled as videos throughout this class and are excluded from
            // batch forwarding; for example, selecting 3 images and 1 video forwards 3 messages
            // after the warning.
            if (file.category == 4) {
                hasVideo = true;
                continue;
            }
            forwardable.add(message);
        }
        // When a video was dropped, the user is warned first; confirming forwards the remaining
        // messages, or only leaves select mode if nothing but videos was picked.
        if (hasVideo) {
            ((BaseActivity) getActivity()).showDialog("",
                    AppUtils.getStringRes(R.string.VideoCanNotBatchForward),
                    AppUtils.getStringRes(R.string.ok),
                    AppUtils.getStringRes(R.string.cancel),
                    null,
                    new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void doConfirm(ConfirmDialog dialog) {
                            ((BaseActivity) getActivity()).dismissDialog();
                            if (!forwardable.isEmpty()) {
                                forwardMessageList(forwardable);
                            } else {
                                exitSelectMode();
                            }
                        }
                    });
        } else {
            // With no videos selected, all fetched messages are forwarded directly, and select
            // mode is not left here.
            forwardMessageList(forwardable);
        }
    }

    /**
     * Turns one display row into a viewer entry, returning null for headers and videos so that the
     * scans in updateImageRects can skip them.
     */
    private ImageInfo buildImageItem(int index) {
        int viewType = displayItems.get(index).isHeader ? 0 : 1;
        if (viewType == 0) return null;
        LFile file = (LFile) displayItems.get(index).data;
        if (file.category == 4) {
            //过滤掉视频
            return null;
        }
        ImageInfo item = new ImageInfo();
        item.dialogId = file.dialogId;
        item.localMsgId = file.msgLocalId;
        item.remoteUrl = file.smallKey;
        item.originalKey = file.originalKey;
        item.cacheKey = file.extension;
        item.encryptKey = file.encryptKey;
        item.isOriginal = file.burnAfterReadingFlag;
        return item;
    }

    /**
     * 执行删除
     */
    private void performDelete() {
        // Loads the messages for the selected local ids and passes them to
        // ChatModel.publishMessages before the local list is trimmed.
        showLoadingDialog("");
        ArrayList<Long> localIds = new ArrayList<>();
        localIds.addAll(selectedFiles.keySet());
        ArrayList<LMessage> messages = (ArrayList<LMessage>) DatabaseManager.getInstance().getDao().getMessagesByIds(localIds);
        ChatModel.publishMessages(messages);
        //清除列表数据
        ArrayList<LFile> targetFiles = new ArrayList<>(selectedFiles.values());
        int fileCount = targetFiles.size();
        for (int i = 0; i < fileCount; i++) {
            LFile file = targetFiles.get(i);
            files.remove(file);
        }
        selectedFiles.clear();
        // The display list is rebuilt before exitSelectMode, whose setSelectMode call notifies the
        // adapter, so that refresh already shows the trimmed data.
        rebuildDisplayItems();
        hideLoadingDialog();
        exitSelectMode();
        // Switches to the empty view if the last file was just deleted.
        updateEmptyView();
        Toast.makeText(getActivity(), R.string.select_msg_delete_success_tips, Toast.LENGTH_SHORT).show();
    }

    /**
     * 转发消息
     *
     * @param messages 消息列表
     */
    private void forwardMessageList(ArrayList<LMessage> messages) {
        Bundle bundle = new Bundle();
        // Passes mode 1 and the messages under "data" to ForwardActivity, after copying them into
        // a fresh ArrayList.
        bundle.putInt("mode", 1);
        ArrayList<LMessage> lms = new ArrayList<>();
        lms.addAll(messages);
        bundle.putParcelableArrayList("data", lms);

        Intent intent = new Intent(getContext(), ForwardActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public int getDisplayItemCount() {
        // Returns 0 before loadFiles has built the display list.
        if (null == displayItems) return 0;
        return displayItems.size();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles deletions made elsewhere. Events for other conversations, or with a type other than
     * 1, are ignored; for type 1 the payload is cast to the deleted LMessage.
     */
    public synchronized void onMessageDeleted(final MessageEvent event) {
        if (dialogId != event.getDialogId()) return;
        int type = event.getType();
        int way = 1;
        if (way == type) {
            LMessage msg = (LMessage) event.getData();
            long localId = msg.localId;
            int fileCount = files.size();
            // Scans for the file of the deleted message; breaking right after files.remove(j)
            // keeps the loop from using the shifted indices and the stale fileCount.
            for (int j = 0; j < fileCount; j++) {
                LFile file = files.get(j);
                //检测已选列表
                selectedFiles.remove(file.msgLocalId);
                if (file.msgLocalId == localId) {
                    files.remove(j);
                    // The grid is rebuilt and fully refreshed because removing one file can also
                    // drop a date header and shift every later section position.
                    rebuildDisplayItems();
                    updateEmptyView();
                    if (null != adapter) adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void initData() {
        loadFiles();
        // The subscription is bound to this fragment's lifecycle, so events stop arriving once the
        // fragment is destroyed.
        LiveEventBus.get(MessageEvent.class).observe(this, new Observer<MessageEvent>() {
            @Override
            public void onChanged(MessageEvent event) {
                onMessageDeleted(event);
            }
        });
    }

    private void loadFiles() {
        // Starts with an empty viewer list so that imageItems is not null once loading begins.
        imageItems = new ArrayList<>();
        Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        // Runs on the IO scheduler; it emits false for an empty conversation so
                        // that the main thread shows the empty view instead of installing an
                        // adapter.
                        files = DatabaseManager.getInstance().getDao().queryFilesForDialog(dialogId);
                        if (files.isEmpty()) {
                            emitter.onNext(false);
                            return;
                        }
                        emitter.onNext(true);
                    }
                })
                .subscribeOn(Schedulers.io())
                .map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Display items are built in the map step, still on the IO thread,
                            // before the switch to the main thread.
                            rebuildDisplayItems();
                        }
                        return aBoolean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // The layout manager and adapter are only installed when there are
                            // files, so adapter stays null for an empty conversation.
                            recyclerView.setLayoutManager(new LayoutManager(getContext()));
                            adapter = new FileAdapter();
                            recyclerView.setAdapter(adapter);
                        } else {
                            updateEmptyView();
                        }
                        if (null != getActivity()) {
                            // The select menu item is updated only while tab 1 of the host is
                            // current; it is shown when files exist and hidden otherwise.
                            if (((ChatFileActivity)getActivity()).getCurrentTab() == 1) {
                                MenuItem item = ((ChatFileActivity) getActivity()).getSelectMenuItem();
                                if (null != item) item.setVisible(aBoolean);
                            }
                        }
                    }
                }));
    }

    /**
     * Builds the viewer list around the tapped row. Walking back from index inclusive, then
     * forward from index + 1, each direction adds at most 16 non-video images, because its counter
     * breaks once it passes 15. For example, tapping row 40 with 50 images on each side yields 16
     * entries ending at row 40 plus 16 after it, 32 in all, in grid order.
     */
    private void updateImageRects(int index) {
        LayoutManager manager = ((LayoutManager) recyclerView.getLayoutManager());
        int firstIndex = manager.findFirstVisibleItemPosition();
        int lastIndex = manager.findLastVisibleItemPosition();
        if (null == imageItems) {
            imageItems = new ArrayList<>(20);
        } else {
            imageItems.clear();
        }
        int curIndex = index;
        int prev = 0;
        while (curIndex >= 0) {
            ImageInfo item = buildImageItem(curIndex);
            if (null != item) {
                // Backward entries are inserted at the front so that imageItems keeps display
                // order.
                imageItems.add(0, item);
                prev++;
                if (prev > 15) {
                    break;
                }
            }
            curIndex--;
        }
        int next = 0;
        curIndex = index + 1;
        while (curIndex < displayItems.size()) {
            ImageInfo item = buildImageItem(curIndex);
            if (null != item) {
                imageItems.add(item);
                next++;
                if (next > 15) {
                    break;
                }
            }
            curIndex++;
        }
        //更新imageItems的矩阵
        for (int i = 0; i < imageItems.size(); i++) {
            int arrayIndex = -1;
            for (int j = 0; j < displayItems.size(); j++) {
                int dataIndex = displayItems.get(j).index;
                // Header rows carry index -1 and are skipped.
                if(dataIndex < 0){
                    continue;
                }
                if (imageItems.get(i).getMsgLocalId() == files.get(dataIndex).msgLocalId) {
                    arrayIndex = j;
                    break;
                }
            }
            Rect rect = new Rect();
            if (-1 == arrayIndex) {
                imageItems.get(i).thumbRect = rect;
            } else {
                // Only rows between the first and last visible positions have a view to measure;
                // off-screen rows, and rows whose view is not found, keep an empty Rect.
                if (arrayIndex >= firstIndex && arrayIndex <= lastIndex) {
                    View view = manager.findViewByPosition(arrayIndex);
                    if (null != view) {
                        ImageView imgView = view.findViewById(R.id.iv_item_chatfile_imgvideo_image);
                        imgView.getGlobalVisibleRect(rect);
                    }
                    imageItems.get(i).thumbRect = rect;
                } else {
                    imageItems.get(i).thumbRect = rect;
                }
            }
        }
    }

    private void updateEmptyView() {
        // Switches to the empty view when there are no display rows; when rows exist, visibility
        // is left as it is.
        if (null == displayItems || displayItems.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 重置显示列表数据
     */
    private void rebuildDisplayItems() {
        // Reuses the existing list instance so that the adapter, which reads displayItems
        // directly, sees the new rows.
        if (null != displayItems) {
            displayItems.clear();
        } else {
            displayItems = new ArrayList<>();
        }
        // count is the number of headers emitted so far, so i + count is the adapter position a
        // new header gets. For example, dates A, A, B for files 0..2 give header A at 0, files at
        // 1 and 2, then header B at 2 + 1 = 3 and the last file at 4; every row stores its
        // header's position.
        int count = 0;
        int currentId = 0;
        String currentTime = "";
        int depth = files.size();
        for (int i = 0; i < depth; i++) {
            LFile file = files.get(i);
            String dateStr = AppUtils.formatDate(file.createTime);
            // Files are grouped by consecutive equal formatted dates, so a date that appears again
            // after another date starts a new section.
            if (!TextUtils.equals(currentTime, dateStr)) {
                currentId = i + count;
                currentTime = dateStr;
                count++;
                displayItems.add(new DisplayItem(currentId, true, currentTime, -1));
            }
            displayItems.add(new DisplayItem(currentId, false, file, i));
        }
    }

    public void setSelectMode(boolean selectMode) {
        if (null != optionLayout) {
            if (selectMode) {
                optionLayout.setVisibility(View.VISIBLE);
            } else {
                optionLayout.setVisibility(View.GONE);
            }
        }
        this.selectMode = selectMode;
        // Entering or leaving select mode always discards the current selection.
        selectedFiles.clear();
        // A full refresh, so that every cell shows or hides its checkbox and gets the click
        // handler for the new mode.
        adapter.notifyDataSetChanged();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_chatfile_imgvideo, container, false);
        recyclerView = itemView.findViewById(R.id.rv_chat_files);
        emptyView = itemView.findViewById(R.id.tv_chat_files_empty);
        optionLayout = itemView.findViewById(R.id.layout_chatfile_imgvideo_option);

        Bundle arguments = getArguments();
        if (null != arguments) {
            // Missing arguments leave dialogId at 0, and a bundle without the "dialogId" key also
            // yields 0.
            dialogId = arguments.getLong("dialogId", 0);
        }

        //转发
        itemView.findViewById(R.id.iv_chatfile_imgvideo_forward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forwardSelected();
            }
        });
        //删除
        itemView.findViewById(R.id.iv_chatfile_imgvideo_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteConfirm();
            }
        });

        return itemView;
    }

    /**
     * Adapter over displayItems, with type 0 for date headers and type 1 for file cells; it reads
     * the fragment's fields directly, so it must be notified after they change.
     */
    public class FileAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemViewType(int position) {
            int viewType = displayItems.get(position).isHeader ? 0 : 1;
            return viewType;
        }

        /**
         * One holder class serves both types; header holders set only textView, and file holders
         * leave textView null.
         */
        class FileViewHolder extends RecyclerView.ViewHolder {
            private TextView textView;
            private ImageView imageView;
            private ImageView iconView;
            private CheckBox checkBox;

            public FileViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            if (viewType == 0) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_time_header_view, parent, false);
                viewHolder = new FileViewHolder(view);
                ((FileViewHolder) viewHolder).textView = viewHolder.itemView.findViewById(R.id.tv_item_header_view);
            } else {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_chatfile_imgvideo, parent, false);
                viewHolder = new FileViewHolder(view);
                // Cells are square at a third of the screen width, for example 360 by 360 on a
                // 1080-pixel-wide screen.
                int side = AppUtils.getScreenWidth(getContext()) / 3;
                view.setLayoutParams(new RecyclerView.LayoutParams(side, side));
                ((FileViewHolder) viewHolder).imageView = viewHolder.itemView.findViewById(R.id.iv_item_chatfile_imgvideo_image);
                ((FileViewHolder) viewHolder).iconView = viewHolder.itemView.findViewById(R.id.iv_item_chatfile_imgvideo_icon);
                ((FileViewHolder) viewHolder).checkBox = viewHolder.itemView.findViewById(R.id.cb_item_chatfile_imgvideo_check);
            }
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            return displayItems.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            View itemView = holder.itemView;
            // Layout params are converted for the sectioned grid and given the row's section
            // header position from DisplayItem.position.
            GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(itemView.getLayoutParams());
            lp.setSlm(GridSLM.ID);
            lp.setNumColumns(3);
            lp.setFirstPosition(displayItems.get(position).position);

            itemView.setLayoutParams(lp);

            final FileViewHolder viewHolder = (FileViewHolder) holder;
            if (getItemViewType(position) == 0) {
                String text = (String) displayItems.get(position).data;
                viewHolder.textView.setText(text);
            } else {
                final LFile file = (LFile) displayItems.get(position).data;

                String loadPath;
                String fileId;
                // The thumbnail source depends on the file. Videos use smallKey with path type 4;
                // images use smallKey with type 4 when it is set and fall back to originalKey with
                // type 3. Both branches make the same choice.
                if (selectMode) {
                    viewHolder.checkBox.setVisibility(View.VISIBLE);
                    viewHolder.checkBox.setChecked(selectedFiles.containsKey(file.msgLocalId));
                    //记录type和path
                    if (file.category == 4) {
                        viewHolder.iconView.setVisibility(View.VISIBLE);
                        loadPath = AudioFileUtils.getFilePath(AppSession.getUserId(),dialogId, 4, file.smallKey);
                        // The file id is looked up for the same key as the path and is passed to
                        // UrlBuilder together with the encrypt key below.
                        fileId = IMApi.IMApiHolder.instance.fileAccess.getConversationUrl(file.smallKey);
                    } else {
                        viewHolder.iconView.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(file.smallKey)) {
                            loadPath = AudioFileUtils.getFilePath(AppSession.getUserId(),dialogId, 3, file.originalKey);
                            fileId = IMApi.IMApiHolder.instance.fileAccess.getConversationUrl(file.originalKey);
                        } else {
                            loadPath = AudioFileUtils.getFilePath(AppSession.getUserId(),dialogId, 4, file.smallKey);
                            fileId = IMApi.IMApiHolder.instance.fileAccess.getConversationUrl(file.smallKey);
                        }
                    }

                    //multi select
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //选中文件并加入/移出列表
                            if (viewHolder.checkBox.isChecked()) {
                                viewHolder.checkBox.setChecked(false);
                                selectedFiles.remove(file.msgLocalId);
                                return;
                            }
                            // Caps the selection at 9 files; a tenth tap shows a toast and leaves
                            // the cell unchecked.
                            if (9 <= selectedFiles.size()) {
                                Toast.makeText(getActivity(), String.format(AppUtils.getStringRes(R.string.YouCanOnlyChooseMaxPhoto), 9), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            viewHolder.checkBox.setChecked(true);
                            selectedFiles.put(file.msgLocalId, file);
                        }
                    });
                } else {
                    //记录type和path
                    if (file.category == 4) {
                        viewHolder.iconView.setVisibility(View.VISIBLE);
                        loadPath = AudioFileUtils.getFilePath(AppSession.getUserId(),dialogId, 4, file.smallKey);
                        fileId = IMApi.IMApiHolder.instance.fileAccess.getConversationUrl(file.smallKey);
                    } else {
                        viewHolder.iconView.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(file.smallKey)) {
                            loadPath = AudioFileUtils.getFilePath(AppSession.getUserId(),dialogId, 3, file.originalKey);
                            fileId = IMApi.IMApiHolder.instance.fileAccess.getConversationUrl(file.originalKey);
                        } else {
                            loadPath = AudioFileUtils.getFilePath(AppSession.getUserId(),dialogId, 4, file.smallKey);
                            fileId = IMApi.IMApiHolder.instance.fileAccess.getConversationUrl(file.smallKey);
                        }
                    }

                    // The checkbox is hidden outside select mode; the click handler is replaced on
                    // every bind, so a recycled holder never keeps the other mode's handler.
                    viewHolder.checkBox.setVisibility(View.GONE);
                    //item click
                    String finalLoadPath = loadPath;
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //启动对应活动
                            if (file.category == 4) {
                                //视频
                                String path = AudioFileUtils.getFilePath(AppSession.getUserId(),file.dialogId, 9, file.originalKey);
                                // Videos open the player with the original key, a type 9 path
                                // built for the file's own dialogId, the encrypt key and the
                                // message ids.
                                Intent intent = new Intent(getContext(), PlayVideoActivity.class);
                                intent.putExtra("videoObjectKey", file.originalKey);
                                intent.putExtra("videoPath", path);
                                intent.putExtra("encryptKey", file.encryptKey);
                                intent.putExtra("localId", file.msgLocalId);
                                intent.putExtra("dialogId", file.dialogId);
                                startActivity(intent);
                            } else {
                                //图片或动图
                                if (FileTypeHelper.getFileType(finalLoadPath, file.encryptKey).equals("gif")) {
                                    Intent intent = new Intent(getActivity(), ImageGifActivity.class);
                                    intent.putExtra("path", finalLoadPath);
                                    intent.putExtra("encryptKey", file.encryptKey);
                                    intent.putExtra("localId", file.msgLocalId);
                                    intent.putExtra("dialogId", file.dialogId);
                                    intent.putExtra("burnAfterReadingFlag", file.burnAfterReadingFlag);
                                    startActivity(intent);
                                } else {
                                    // Rebuilds imageItems around this row, then finds the tapped
                                    // image's place in it by local id; if several entries share
                                    // the id the last one wins, and 0 is used when none matches.
                                    updateImageRects(position);
                                    int currentIndex = 0;
                                    int length = imageItems.size();
                                    for (int j = 0; j < length; j++) {
                                        ImageInfo item = imageItems.get(j);
                                        if (file.msgLocalId == item.localMsgId) {
                                            currentIndex = j;
                                        }
                                    }
                                    Intent intent = new Intent(getActivity(), ChatImageActivity.class);
                                    intent.putExtra("dialogId", dialogId);
                                    intent.putExtra("currentIndex", currentIndex);
                                    // The whole list is passed, so the viewer can page through up
                                    // to 32 neighbouring images.
                                    intent.putParcelableArrayListExtra("images", imageItems);
                                    startActivity(intent);
                                }
                            }
                        }

                    });
                }

                // The thumbnail URL combines the chosen path with the file's encrypt key and file
                // id, then loads into the cell with a default placeholder image.
                ImageLoadParams thubPath = UrlBuilder.build(loadPath,file.encryptKey,fileId);

                //load image
                ImageLoader.loadTransformed(
                        thubPath,
                        viewHolder.imageView,
                        R.drawable.ic_default_img,
                        6,
                        null);

            }
        }
    }

    /**
     * Row model: position is the adapter position of the row's section header, data is the date
     * string for headers or the LFile for cells, and index is the cell's position in files, or -1
     * for headers.
     */
    class DisplayItem {
        int position = -1;
        boolean isHeader = true;
        Object data;
        int index = -1;// 在files中的位置，仅isHeader为false时有意义

        public DisplayItem(int position, boolean isHead, Object data, int index) {
            this.position = position;
            this.isHeader = isHead;
            this.data = data;
            this.index = index;
        }
    }
}
