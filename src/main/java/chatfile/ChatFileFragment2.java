/*
 * Shows one dialog's files as a three-column grid under month headers, opens a video, GIF or image
 * viewer on tap, and in select mode collects up to nine items for forwarding or deletion. initData
 * loads files on an IO thread through FileListLoader, and ListRefreshMapper flattens them into
 * items. LoadResultConsumer then installs the layout manager and adapter on the main thread, so
 * the adapter only exists once items has been built. The adapter, DeleteAction and the
 * message-event observer share files, items and selectedMessages, and after each removal from
 * files, rebuildItems runs before the list is redrawn.
 */
package chatfile;

import io.reactivex.Observable;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.chat4.IMApi;

import com.yy.comm.base.BaseFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tonicartos.superslim.LayoutManager;
import com.yy.comm.cryptography.IsaacCipher;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.AudioFileUtils;
import com.yy.comm.utils.CallbackObserver;
import com.yy.imui.R;
import com.yy.imui.image.ChatImageActivity;
import com.yy.imui.image.ImageGifActivity;
import com.yy.imui.message.bean.LFile;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.ui.ChatFileActivity;
import com.yy.imui.ui.ForwardActivity;
import com.yy.imui.videoPlayer.PlayVideoActivity;

import event.MessageEvent;

import app.image.ImageUtils;

import app.imagecache.ImageLoadParams;

import app.imagebrowser.ImageInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.session.AppSession;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.tonicartos.superslim.GridSLM;
import com.tonicartos.superslim.LayoutState;
import com.tonicartos.superslim.SlimLayoutHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ChatFileFragment2 extends BaseFragment {
    public static final int FLAG_NONE = 0;

    /**
     * One row of the flattened list. For a header, data is the month label String and index is -1.
     * For a file, data is the LFile and index is its position in files. sectionIndex is the
     * adapter position of the row's month header, which the grid layout needs as each row's first
     * position.
     */
    public final class ListItem {
        public final Object data;
        public final boolean isHeader;
        public final int index;
        public final int sectionIndex;

        public ListItem(int sectionIndex, boolean isHeader, Object data, int index) {
            this.sectionIndex = sectionIndex;
            this.isHeader = isHeader;
            this.data = data;
            this.index = index;
        }
    }

    public final class ChatFileAdapter extends RecyclerView.Adapter {

        /**
         * Header holders only get headerText, and cell holders only get the other three views, so
         * binding must follow the same view type that created the holder.
         */
        public final class ItemViewHolder extends RecyclerView.ViewHolder {
            public CheckBox checkBox;
            public ImageView imageView;
            public ImageView iconView;
            public TextView headerText;

            public ItemViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemViewHolder holder;
            // View type 0 is a month header and 1 is a file cell, matching getItemViewType.
            if (viewType == 0) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_time_header_view, parent, false);
                holder = new ItemViewHolder(view);
                holder.headerText = holder.itemView.findViewById(R.id.tv_item_header_view);
            } else {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_chatfile_imgvideo, parent, false);
                holder = new ItemViewHolder(view);

                int screenWidth = AppUtils.getScreenWidth(getContext());
                // Cells are made square at a third of the screen width, for example 1080 px gives
                // 360 by 360. Integer division drops any remainder pixels.
                int spanWidth = (screenWidth / 3);
                view.setLayoutParams(new RecyclerView.LayoutParams(spanWidth, spanWidth));
                holder.imageView = holder.itemView.findViewById(R.id.iv_item_chatfile_imgvideo_image);
                holder.iconView = holder.itemView.findViewById(R.id.iv_item_chatfile_imgvideo_icon);
                holder.checkBox = holder.itemView.findViewById(R.id.cb_item_chatfile_imgvideo_check);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            final ItemViewHolder item = (ItemViewHolder) holder;
            // Every row is laid out by the grid section manager with three columns, and it is told
            // where its section starts.
            GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(holder.itemView.getLayoutParams());
            lp.setSlm(GridSLM.ID);
            lp.setNumColumns(3);
            int index = items.get(position).sectionIndex;
            // rebuildItems computes sectionIndex as i + headerCount, so it is never negative. The
            // throw only guards against rows built some other way.
            if (index >= 0) {
                lp.setFirstPosition(index);
                holder.itemView.setLayoutParams(lp);
            } else {
                throw new LayoutManager.LayoutParams.MissingFirstPositionException();
            }
            if (getItemViewType(position) == 0) {
                // header
                item.headerText.setText((String) items.get(position).data);
            } else {
                final LFile data = (LFile) items.get(position).data;
                String imageKey;
                String cacheKey;
                if (selectMode) {
                    item.checkBox.setVisibility(View.VISIBLE);
                    item.checkBox.setChecked(selectedMessages.containsKey(data.msgLocalId));
                    // Category 4 items show the overlay icon and always load their small key.
                    // Other items use the small key when present and fall back to the original
                    // key. cacheKey is the local file path for that key under the current user's
                    // uid, or uid 0 when no user is signed in.
                    if (data.category == 4) {
                        item.iconView.setVisibility(View.VISIBLE);
                        imageKey = IMApi.IMApiHolder.instance.fileAccess.getConversationUrl(data.smallKey);
                        cacheKey = AudioFileUtils.getFilePath(AppSession.currentUser != null ? AppSession.currentUser.uid : 0, dialogId, 4, data.smallKey);
                    } else {
                        item.iconView.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(data.smallKey)) {
                            // 没有缩略图，查找原图
                            imageKey = IMApi.IMApiHolder.instance.fileAccess.getConversationUrl(data.originalKey);
                            cacheKey = AudioFileUtils.getFilePath(AppSession.currentUser != null ? AppSession.currentUser.uid : 0, dialogId, 3, data.originalKey);
                        } else {
                            // 小图
                            imageKey = IMApi.IMApiHolder.instance.fileAccess.getConversationUrl(data.smallKey);
                            cacheKey = AudioFileUtils.getFilePath(AppSession.currentUser != null ? AppSession.currentUser.uid : 0, dialogId, 4, data.smallKey);
                        }
                    }
                    // The listener is recreated on every bind, so it captures the LFile that now
                    // occupies this recycled holder.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.checkBox.isChecked()) {
                                item.checkBox.setChecked(false);
                                selectedMessages.remove(data.msgLocalId);
                            } else {
                                // Only adding is capped. With nine selected, a tenth tap shows the
                                // limit toast and changes nothing, while unchecking is always
                                // allowed.
                                if (selectedMessages.size() >= 9) {
                                    Toast.makeText(getActivity(), String.format(AppUtils.getStringRes(R.string.YouCanOnlyChooseMaxPhoto), 9), Toast.LENGTH_SHORT).show();
                                } else {
                                    item.checkBox.setChecked(true);
                                    selectedMessages.put(data.msgLocalId, data);
                                }
                            }
                        }
                    });

                } else {
                    item.checkBox.setVisibility(View.GONE);
                    if (data.category == 4) {
                        item.iconView.setVisibility(View.VISIBLE);
                        imageKey = IMApi.IMApiHolder.instance.fileAccess.getConversationUrl(data.smallKey);
                        //缓存到本地的key
                        cacheKey = AudioFileUtils.getFilePath(AppSession.currentUser != null ? AppSession.currentUser.uid : 0, dialogId, 4, data.smallKey);
                    } else {
                        item.iconView.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(data.smallKey)) {
                            // 没有缩略图，查找原图
                            imageKey = IMApi.IMApiHolder.instance.fileAccess.getConversationUrl(data.originalKey);
                            cacheKey = AudioFileUtils.getFilePath(AppSession.currentUser != null ? AppSession.currentUser.uid : 0, dialogId, 3, data.originalKey);
                        } else {
                            // 小图
                            imageKey = IMApi.IMApiHolder.instance.fileAccess.getConversationUrl(data.smallKey);
                            cacheKey = AudioFileUtils.getFilePath(AppSession.currentUser != null ? AppSession.currentUser.uid : 0, dialogId, 4, data.smallKey);
                        }
                    }
                    // Outside select mode, a tap opens a viewer chosen by category and image type.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Category 4 items go to the video player. The local path is built
                            // from the file's own dialogId, with the object key and decryption key
                            // passed alongside it.
                            if (data.category == 4) {
                                String originalKey = AudioFileUtils.getFilePath(AppSession.currentUser != null ? AppSession.currentUser.uid : 0, data.dialogId, 9, data.originalKey);
                                Intent intent = new Intent(getContext(), PlayVideoActivity.class);
                                intent.putExtra("videoObjectKey", data.originalKey);
                                intent.putExtra("videoPath", originalKey);
                                intent.putExtra("encryptKey", data.encryptKey);
                                intent.putExtra("localId", data.msgLocalId);
                                intent.putExtra("dialogId", data.dialogId);
                                startActivity(intent);
                            } else {
                                String encryptKey = data.encryptKey;
                                String imagePath = cacheKey;
                                String type = "";
                                // An unencrypted image is typed from its cached file. An encrypted
                                // one is decrypted into memory first and then typed from the
                                // decoded header.
                                if (TextUtils.isEmpty(encryptKey)) {
                                    // 未加密图片
                                    type = ImageUtils.getImageType(imagePath);
                                } else {
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    // Decoding only the bounds reads the header and fills
                                    // outMimeType without allocating pixel memory.
                                    options.inJustDecodeBounds = true;
                                    ByteArrayInputStream inputStream = IsaacCipher.decryptToStream(new File(cacheKey), encryptKey);
                                    if (inputStream != null) {
                                        BitmapFactory.decodeStream(inputStream, null, options);
                                        String mimeType = options.outMimeType;
                                        if (!TextUtils.isEmpty(mimeType)) {
                                            // The first six characters are dropped, so "image/gif"
                                            // becomes "gif". If decryption returns null or no MIME
                                            // type is found, type stays "" and the tap falls
                                            // through to the gallery viewer.
                                            type = mimeType.substring(6, mimeType.length());
                                        }
                                    }
                                }
                                if (type.equals("gif")) {
                                    Intent intent = new Intent(getActivity(), ImageGifActivity.class);
                                    intent.putExtra("path", imagePath);
                                    intent.putExtra("encryptKey", data.encryptKey);
                                    intent.putExtra("localId", data.msgLocalId);
                                    intent.putExtra("dialogId", data.dialogId);
                                    intent.putExtra("burnAfterReadingFlag", data.burnAfterReadingFlag);
                                    startActivity(intent);
                                } else {
                                    // This works out the range of adapter positions, firstItem to
                                    // lastItem, treated as on screen. Each bound is -1 when no
                                    // view is found. Only thumbnails in this range later get a
                                    // screen rectangle.
                                    LayoutManager layoutManager = (LayoutManager) recyclerView.getLayoutManager();
                                    final View firstView = layoutManager.findFirstVisibleItem();
                                    int firstItem = (firstView == null) ? -1 : layoutManager.getPosition(firstView);

                                    LayoutState layoutState = new LayoutState(layoutManager, layoutManager.getChildAt(layoutManager.getChildCount() - 1));
                                    SlimLayoutHelper helper = layoutManager.getSlm(layoutState);
                                    View lastView = helper.findLastViewAt(layoutState.firstPosition);
                                    int lastItem = (lastView == null) ? -1 : helper.layoutManager.getPosition(lastView);

                                    // The gallery list is reused across taps and emptied each
                                    // time.
                                    if (imageItems == null) {
                                        imageItems = new ArrayList<>(20);
                                    } else {
                                        imageItems.clear();
                                    }
                                    int pos = position;
                                    int preCount = 0;
                                    // The scan walks backwards from the tapped row and inserts at
                                    // the front, so the list stays in adapter order. Headers and
                                    // category 4 rows return null and are skipped. The break fires
                                    // once 16 images are collected, so the result is the tapped
                                    // image plus at most 15 earlier ones.
                                    for (int i = pos; i >= 0; --i) {
                                        ImageInfo info = getImageItem(i);
                                        if (info != null) {
                                            imageItems.add(0, info);
                                            ++preCount;
                                            if (preCount > 15) {
                                                break;
                                            }
                                        }
                                    }
                                    int lastCount = 0;
                                    // After the tapped row, up to 16 more images are appended in
                                    // order, so the gallery holds at most 32 entries.
                                    for (int i = pos + 1; i < items.size(); ++i) {
                                        ImageInfo info = getImageItem(i);
                                        if (info != null) {
                                            imageItems.add(info);
                                            ++lastCount;
                                            if (lastCount > 15) {
                                                break;
                                            }
                                        }
                                    }

                                    //获取每张图片在屏幕上的位置
                                    for (int i = 0; i < imageItems.size(); ++i) {
                                        // Each image's adapter position is found by matching its
                                        // localMsgId against files[items[j].index]. Header rows
                                        // have index -1 and are skipped.
                                        int itemPos = -1;
                                        for (int j = 0; j < items.size(); ++j) {
                                            int k = items.get(j).index;
                                            if (k < 0) {
                                                continue;
                                            }
                                            if (imageItems.get(i).localMsgId == files.get(k).msgLocalId) {
                                                itemPos = j;
                                                break;
                                            }
                                        }
                                        Rect rect = new Rect();
                                        // Images outside the on-screen range keep an empty Rect. A
                                        // rect is only filled when the view for that position is
                                        // still attached.
                                        if (-1 == itemPos || itemPos < firstItem || itemPos > lastItem) {
                                            // item not on screen
                                        } else {
                                            View view = layoutManager.findViewByPosition(itemPos);
                                            if (view != null) {
                                                ImageView imageView = view.findViewById(R.id.iv_item_chatfile_imgvideo_image);
                                                imageView.getGlobalVisibleRect(rect);
                                            }
                                        }
                                        imageItems.get(i).thumbRect = rect;
                                    }
                                    // current defaults to 0 and ends at the last entry whose id
                                    // matches the tapped file.
                                    int current = 0;
                                    for (int i = 0; i < imageItems.size(); ++i) {
                                        if (data.msgLocalId == imageItems.get(i).localMsgId) {
                                            current = i;
                                        }
                                    }
                                    // The gallery gets the fragment's dialogId, the start index
                                    // and the collected images with their thumbnail rectangles.
                                    Intent intent = new Intent(getActivity(), ChatImageActivity.class);
                                    intent.putExtra("dialogId", dialogId);
                                    intent.putExtra("currentIndex", current);
                                    intent.putParcelableArrayListExtra("images", imageItems);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                }
                // One load model carries the local cache path, the decryption key and the remote
                // URL together.
                ImageLoadParams params = new ImageLoadParams();
                params.localPath = cacheKey;
                params.cipherKey = data.encryptKey;
                params.remoteUrl = imageKey;
                int placeholderRes = R.drawable.ic_default_img;
                // DiskCacheStrategy.ALL keeps both the fetched data and the transformed bitmap on
                // disk.
                RequestBuilder builder = (RequestBuilder) ((RequestBuilder) Glide.with(item.imageView.getContext())
                        .asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)).load(params).dontAnimate();
                if (placeholderRes > 0) {
                    builder.error(placeholderRes);
                }
                RoundedCorners topRoundedCornersTransform = new RoundedCorners(AppUtils.dpToPxWithContext(item.imageView.getContext(), 6));
                // Center-crop runs before rounding, so the 6 dp corners land on the final square
                // thumbnail.
                builder.transform(new CenterCrop(), topRoundedCornersTransform);
                builder.into(item.imageView);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Both view types are read from items, so items must be rebuilt before notifying the
            // adapter.
            return items.get(position).isHeader ? 0 : 1;
        }
    }

    /**
     * Read from the fragment arguments, and 0 when no arguments were given.
     */
    public long dialogId;
    /**
     * Keyed by msgLocalId. The LinkedHashMap keeps selection order, which DeleteAction relies on
     * when it reads values().
     */
    public final LinkedHashMap<Long, LFile> selectedMessages = new LinkedHashMap<>();
    /**
     * When true, taps toggle checkboxes instead of opening viewers.
     */
    public boolean selectMode = false;
    public RecyclerView recyclerView;
    public ChatFileAdapter adapter;
    public View emptyView;
    public View optionLayout;
    /**
     * Set by FileListLoader on an IO thread. ListItem.index points into this list.
     */
    public List<LFile> files;
    public ArrayList<ImageInfo> imageItems;
    /**
     * Rows for the adapter, rebuilt from files by rebuildItems.
     */
    public ArrayList<ListItem> items;

    public ChatFileFragment2() {
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chatfile_imgvideo, container, false);

        recyclerView = view.findViewById(R.id.rv_chat_files);
        emptyView = view.findViewById(R.id.tv_chat_files_empty);
        optionLayout = view.findViewById(R.id.layout_chatfile_imgvideo_option);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing "dialogId" argument also yields 0.
            dialogId = arguments.getLong("dialogId", 0);
        }
        // Both click listeners receive this fragment so they can act on its selection.
        view.findViewById(R.id.iv_chatfile_imgvideo_forward).setOnClickListener(new ForwardClickListener(this));
        view.findViewById(R.id.iv_chatfile_imgvideo_delete).setOnClickListener(new DeleteClickListener(this));
        return view;
    }

    /**
     * Returns null for header rows and category 4 files, so callers can scan any range and keep
     * only images. Otherwise it copies the file's ids and keys into a new ImageInfo.
     */
    public ImageInfo getImageItem(int pos) {
        ImageInfo imageInfo = null;
        if (!items.get(pos).isHeader) {
            LFile file = (LFile) items.get(pos).data;
            if (file.category == 4) {
                return imageInfo;
            }
            imageInfo = new ImageInfo();
            imageInfo.dialogId = file.dialogId;
            imageInfo.localMsgId = file.msgLocalId;
            imageInfo.remoteUrl = file.smallKey;
            imageInfo.originalKey = file.originalKey;
            imageInfo.cacheKey = file.extension;
            imageInfo.encryptKey = file.encryptKey;
            imageInfo.isOriginal = file.burnAfterReadingFlag;
        }
        return imageInfo;
    }

    @Override
    public boolean shouldShowHeader() {
        return false;
    }

    @Override
    public void initData() {
        imageItems = new ArrayList<>();
        // The query and rebuildItems run on an IO thread. Only the layout and adapter setup in
        // LoadResultConsumer runs on the main thread.
        Observable.create(new FileListLoader(this))
                .subscribeOn(Schedulers.io())
                .map(new ListRefreshMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver(new LoadResultConsumer(this)));
        // The observer is bound to this fragment's lifecycle, so it stops with it.
        LiveEventBus.get(MessageEvent.class).observe(this, new Observer<MessageEvent>() {
            @Override
            public final void onChanged(MessageEvent event) {
                synchronized (ChatFileFragment2.this) {
                    // Only events of type 1 for this dialog are handled, and their data is taken
                    // to be the affected LMessage.
                    if (dialogId != event.dialogId || 1 != event.type) {
                        return;
                    }
                    LMessage message = (LMessage) event.data;
                    for (int i = 0, count = files.size(); i < count; i++) {
                        long localId = files.get(i).msgLocalId;
                        selectedMessages.remove(localId);
                        // The first file whose id matches is removed, items are rebuilt, and the
                        // list is redrawn. The adapter is null when the initial load found no
                        // files.
                        if (localId == message.localId) {
                            files.remove(i);
                            rebuildItems();
                            updateEmptyState();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * The messages are copied into a new list and handed to ForwardActivity in mode 1.
     */
    public void forwardMessages(ArrayList<LMessage> messages) {
        Bundle bundle = new Bundle();
        bundle.putInt("mode", 1);
        ArrayList<LMessage> list = new ArrayList<>();
        list.addAll(messages);
        bundle.putParcelableArrayList("data", list);
        Intent intent = new Intent(getContext(), ForwardActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void exitSelectMode() {
        // With no live activity, this returns before anything changes, and select mode stays on.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        ((ChatFileActivity) getActivity()).setSelectionMode(false);
        if (optionLayout != null) {
            optionLayout.setVisibility(View.GONE);
        }
        selectMode = false;
        selectedMessages.clear();
        // This requires the adapter, so it can only be called after a load that found files.
        adapter.notifyDataSetChanged();
    }

    /**
     * Files are grouped by consecutive equal "yyyy-MM" values, formatted in the default time zone.
     * A header is inserted whenever the month changes. For months A, A, B the rows are: header at
     * 0, files at 1 and 2 (section 0), header at 3, and the file at 4 (section 3). At i = 2,
     * sectionIndex = 2 + 1 = 3. A month that reappears later gets a second header.
     */
    public void rebuildItems() {
        if (items != null) {
            items.clear();
        } else {
            items = new ArrayList<>();
        }
        // position of the current month's header in the list
        int sectionIndex = 0;
        int headerCount = 0;
        String lastDt = "";
        for (int i = 0, count = files.size(); i < count; ++i) {
            LFile file = files.get(i);
            long time = file.createTime;
            String fmt = new SimpleDateFormat("yyyy-MM").format(new Date(time));
            if (!TextUtils.equals(lastDt, fmt)) {
                sectionIndex = i + headerCount;
                ++headerCount;
                items.add(new ListItem(sectionIndex, true, fmt, -1));
                lastDt = fmt;
            }
            items.add(new ListItem(sectionIndex, false, file, i));
        }
    }

    public void updateEmptyState() {
        // This only ever switches to the empty view; nothing here makes the list visible again.
        if (items == null || items.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean popSelf() {
        // Back navigation finishes the whole host activity and reports the event as handled.
        getActivity().finish();
        return true;
    }
}
