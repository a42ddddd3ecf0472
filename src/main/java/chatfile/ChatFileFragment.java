/*
 * Shows a dialog's file messages grouped under year-month headers in a sectioned RecyclerView
 * list. loadMessages fetches the messages through an observable pipeline, ChatFileReloader turns
 * them into the flat items list via refreshItems, and ChatFileListConsumer then attaches the
 * adapter or the empty view. The adapter reads items by position, so items must be rebuilt from
 * messages whenever a message is removed, whether by a MessageEvent or by the long-press delete in
 * ForwardDeleteListener.
 */
package chatfile;

import io.reactivex.Observable;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.base3.BaseFragment3;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tonicartos.superslim.LayoutManager;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.CallbackObserver;
import com.yy.comm.utils.AudioFileUtils;
import com.yy.imui.R;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.SGMediaObject;
import com.yy.imui.message.bean.SGMediaStore;

import event.MessageEvent;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.yy.comm.base.dialog.AlertItemDialog;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.tonicartos.superslim.LinearSLM;

public class ChatFileFragment extends BaseFragment3 {

    /**
     * 默认标记
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Flat adapter rows: each month header is followed by that month's file messages; refreshItems
     * rebuilds it in place.
     */
    public ArrayList<ChatFileItem> items;
    /**
     * Dialog whose files are listed; read from the arguments in onCreateView, and 0 when no
     * arguments are given.
     */
    public long dialogId;

    public RecyclerView recyclerView;
    public ChatFileAdapter adapter;

    /**
     * Source messages in the order the bridge returned them; each file row keeps its index into
     * this list.
     */
    public List<LMessage> messages;

    public View emptyView;

    @Override
    public final void navigateBack() {
        getActivity().finish();
    }

    @Override
    public final boolean shouldWrapContent() {
        return false;
    }

    /**
     * Rebuilds items from messages in one pass, reusing the existing list when there is one. A
     * header is inserted whenever a message's month differs from the previous message's month, so
     * grouping relies on same-month messages arriving together; a month that reappears later gets
     * a second header.
     */
    public final void refreshItems() {
        ArrayList<ChatFileItem> arrayList = this.items;
        if (arrayList != null) {
            arrayList.clear();
        } else {
            this.items = new ArrayList<>();
        }

        int size = this.messages.size();
        int index = 0;
        int headerCount = 0;
        String lastMonth = "";
        int section = 0;
        while (index < size) {
            LMessage lMessage = this.messages.get(index);
            long sendTime = lMessage.msgSendTime;
            // msgSendTime is read as epoch milliseconds and formatted as year-month in the default
            // time zone.
            String month = new SimpleDateFormat("yyyy-MM").format(new Date(sendTime));
            if (!TextUtils.equals(lastMonth, month)) {
                // section is the header's own position in items, counting earlier headers plus
                // earlier messages; e.g. months A, A, B give rows H0, m0, m1, H3, m2, and every
                // row in a section carries its header's position.
                section = headerCount + index;
                headerCount++;
                // Headers hold the month text as data and messageIndex -1, because they map to no
                // message.
                this.items.add(new ChatFileItem(section, true, month, -1));
                lastMonth = month;
            }
            this.items.add(new ChatFileItem(section, false, lMessage, index));
            index++;
        }

        // During the first load the adapter is still null here, so only items are built and
        // ChatFileListConsumer attaches the adapter afterwards.
        ChatFileAdapter chatFileAdapter = this.adapter;
        if (chatFileAdapter != null) {
            if (this.items.isEmpty()) {
                updateEmptyView();
            }

            chatFileAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void setupViews() {

        // Starts from an empty list so the event handler and updateEmptyView see a non-null list
        // until the load replaces it.
        this.messages = new ArrayList<>();

        // The source fetches messages and emits whether any exist, the map step rebuilds items on
        // that same emission, and the consumer runs on the scheduler from AndroidSchedulers.mainThread() to install
        // the adapter or the empty view.
        Observable.create(new LoadChatFilesSource(this))
                .subscribeOn(Schedulers.io())
                .map(new ChatFileReloader(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver(new ChatFileListConsumer(this)));


        // Registered with the fragment as lifecycle owner, so the observer is tied to the
        // fragment's lifecycle.
        LiveEventBus.get(MessageEvent.class).observe(this, new Observer() {
            /**
             * 文件类型消息删除，需要同步更新列表
             */
            @Override
            public final void onChanged(Object obj) {
                MessageEvent event = (MessageEvent) obj;

                // Locks on the fragment so that removing the message and rebuilding items happen
                // as one step for any other code synchronising on it.
                synchronized (ChatFileFragment.this) {
                    // Only events for this dialog with type 1 are handled; the message is matched
                    // by LMessage equality, and a message not in the list is ignored.
                    if (dialogId == event.dialogId && 1 == event.type) {
                        LMessage lMessage = (LMessage) event.data;
                        if (ChatFileFragment.this.messages.contains(lMessage)) {
                            ChatFileFragment.this.messages.remove(lMessage);
                            ChatFileFragment.this.refreshItems();
                        }
                    }
                }
            }
        });
    }

    /**
     * Swaps the list for the empty view only when messages is empty and never switches back.
     */
    public final void updateEmptyView() {
        if (this.messages.isEmpty()) {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {

        View inflate = layoutInflater.inflate(R.layout.fragment_chatfile_file, viewGroup, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.dialogId = arguments.getLong("dialogId", 0L);
        }
        this.recyclerView = inflate.findViewById(R.id.rv_chat_files);
        this.emptyView = inflate.findViewById(R.id.tv_chat_files_empty);
        return inflate;
    }

    /**
     * Binds items as two view types, month headers (0) and file rows (1), and tags every row with
     * its section for the superslim LayoutManager set by ChatFileListConsumer.
     */
    public final class ChatFileAdapter extends RecyclerView.Adapter {

        /**
         * One holder class serves both types: header holders set only headerText, file holders set
         * icon, title, fileSize and separator, and the remaining fields stay null.
         */
        public final class ChatFileViewHolder extends RecyclerView.ViewHolder {
            public ImageView icon;
            public TextView headerText;
            public TextView title;
            public TextView fileSize;
            public View separator;

            public ChatFileViewHolder(View view) {
                super(view);
            }
        }

        ChatFileAdapter() {
        }

        @Override
        public final int getItemCount() {
            return ChatFileFragment.this.items.size();
        }

        @Override
        public final int getItemViewType(int position) {
            return !ChatFileFragment.this.items.get(position).isHeader ? 1 : 0;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            String sizeText;

            View view = viewHolder.itemView;

            // Each row's layout params are rebuilt through LayoutManager.LayoutParams and given the row's
            // section index, which must be non-negative or the bind throws.
            LayoutManager.LayoutParams layoutParams = LayoutManager.LayoutParams.from(view.getLayoutParams());
            layoutParams.setSlm(LinearSLM.ID);

            int section = ChatFileFragment.this.items.get(position).section;
            if (section < 0) {
                throw new LayoutManager.LayoutParams.MissingFirstPositionException();
            }
            layoutParams.setFirstPosition(section);
            view.setLayoutParams(layoutParams);
            ChatFileViewHolder chatFileViewHolder = (ChatFileViewHolder) viewHolder;

            // Header rows show the month string and skip all file handling.
            if (getItemViewType(position) == 0) {
                chatFileViewHolder.headerText.setText((String) ChatFileFragment.this.items.get(position).data);
                return;
            }
            LMessage lMessage = (LMessage) ChatFileFragment.this.items.get(position).data;

            // File details come from deserialising the message's media constructor and attributes
            // into a SGMediaObject.File.
            SGMediaObject.File file = (SGMediaObject.File) SGMediaStore.Instance().SGdeserialize(lMessage.mediaConstructor, lMessage.mediaAttribute, false);

            ImageView imageView = chatFileViewHolder.icon;
            String extension = file.extension;
            int iconRes;
            // A value that contains a dot is cut to its last suffix, and every value is lowercased, e.g.
            // "a.Tar.GZ" becomes "gz" and selects the archive icon; empty or unmatched extensions
            // get the default icon.
            if (!TextUtils.isEmpty(extension)) {
                if (extension.contains(".")) {
                    extension = extension.substring(extension.lastIndexOf(".") + 1);
                }
                extension = extension.toLowerCase();

                if (extension.equals("3gp") || extension.equals("mp4")) {
                    iconRes = R.drawable.ic_file_video;
                } else if (extension.equals("ppt") || extension.equals("xps") || extension.equals("potx") || extension.equals("potm") || extension.equals("pot") || extension.equals("ppsm") || extension.equals("pps") || extension.equals("ppam") || extension.equals("ppa") || extension.equals("pptx") || extension.equals("pptm")) {
                    iconRes = R.drawable.ic_file_ppt;
                } else if (extension.equals("xls") || extension.equals("xlsx") || extension.equals("xltx") || extension.equals("xltm") || extension.equals("xlt") || extension.equals("xlam") || extension.equals("xla") || extension.equals("xlw") || extension.equals("xlsm") || extension.equals("xlsb")) {
                    iconRes = R.drawable.ic_file_excel;
                } else if (extension.equals("doc") || extension.equals("docx") || extension.equals("dot") || extension.equals("dotx") || extension.equals("docm") || extension.equals("dotm")) {
                    iconRes = R.drawable.ic_file_word;
                } else if (extension.equals("pdf")) {
                    iconRes = R.drawable.ic_file_pdf;
                } else if (extension.equals("txt")) {
                    iconRes = R.drawable.ic_file_txt;
                } else if (extension.equals("rar") || extension.equals("zip") || extension.equals("cab") || extension.equals("arj") || extension.equals("cab") || extension.equals("lzh") || extension.equals("ace") || extension.equals("tar") || extension.equals("7-zip") || extension.equals("gzip") || extension.equals("uue") || extension.equals("bz2") || extension.equals("iso") || extension.equals(".z") || extension.equals("gz")) {
                    iconRes = R.drawable.ic_file_rar;
                } else {
                    iconRes = R.drawable.ic_file_default;
                }
            } else {
                iconRes = R.drawable.ic_file_default;
            }
            imageView.setImageResource(iconRes);

            chatFileViewHolder.title.setText(file.title);

            TextView textView = chatFileViewHolder.fileSize;
            AudioFileUtils audioFileUtils = AudioFileUtils.Holder.INSTANCE;

            long fileSize = file.size;


            // The formatter shared on AudioFileUtils is created on first use and keeps at most two
            // decimals.
            if (audioFileUtils.decimalFormat == null) {
                audioFileUtils.decimalFormat = new DecimalFormat("#.##");
            }

            // Under 1024 bytes the raw double is shown, e.g. 500 gives "500.0B"; KB is truncated
            // to an int, e.g. 2560 gives "2KB"; MB and GB use the two-decimal format, e.g. 1572864
            // gives "1.5MB".
            double bytes = (double) fileSize;
            if (bytes < 1024.0d) {
                sizeText = bytes + "B";
            } else {
                double kilobytes = bytes / 1024.0d;
                if (kilobytes < 1024.0d) {
                    sizeText = (int) kilobytes + "KB";
                } else {
                    double megabytes = kilobytes / 1024.0d;
                    if (megabytes < 1024.0d) {
                        sizeText = audioFileUtils.decimalFormat.format(megabytes) + "MB";
                    } else {
                        sizeText = audioFileUtils.decimalFormat.format(megabytes / 1024.0d) + "GB";
                    }
                }
            }
            textView.setText(sizeText);

            // The separator is hidden on the last row before a header and on the final row of the
            // list.
            int next = position + 1;
            if (next >= getItemCount() || ChatFileFragment.this.items.get(next).isHeader) {
                chatFileViewHolder.separator.setVisibility(View.GONE);
            } else {
                chatFileViewHolder.separator.setVisibility(View.VISIBLE);
            }

            chatFileViewHolder.itemView.setOnClickListener(new NoOpClickListener());
            chatFileViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(AppUtils.getStringRes(R.string.Forward));
                    arrayList.add(AppUtils.getStringRes(R.string.Delete));

                    AlertItemDialog menuHelper = new AlertItemDialog(ChatFileAdapter.this.getFragment().getActivity(), arrayList);
                    // The listener keeps the position from this bind, and ForwardDeleteListener
                    // reads items at that position when an entry is picked.
                    menuHelper.listener = new ForwardDeleteListener(ChatFileAdapter.this, position);
                    if (!arrayList.isEmpty()) {
                        menuHelper.show();
                    }

                    // Returning true consumes the long press.
                    return true;
                }
            });
        }

        /**
         * 创建新的ViewHolder
         * @param viewGroup parentView
         * @param viewType 新增的View的类型：0为分隔标签；1为文件项
         */
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            ChatFileViewHolder chatFileViewHolder;

            // Type 0 inflates the header layout; any other type inflates the file row, forced to
            // match-parent width and a height of 65dp.
            if (viewType == 0) {
                View headerView = LayoutInflater.from(ChatFileFragment.this.getContext()).inflate(R.layout.item_time_header_view, viewGroup, false);
                chatFileViewHolder = new ChatFileViewHolder(headerView);
                chatFileViewHolder.headerText = (TextView) chatFileViewHolder.itemView.findViewById(R.id.tv_item_header_view);
            } else {
                View fileView = LayoutInflater.from(ChatFileFragment.this.getContext()).inflate(R.layout.item_chatfile_file, viewGroup, false);
                chatFileViewHolder = new ChatFileViewHolder(fileView);
                fileView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPxWithContext(ChatFileFragment.this.getContext(), 65.0f)));
                chatFileViewHolder.icon = (ImageView) chatFileViewHolder.itemView.findViewById(R.id.iv_item_chatfile_file_icon);
                chatFileViewHolder.title = (TextView) chatFileViewHolder.itemView.findViewById(R.id.tv_item_chatfile_file_title);
                chatFileViewHolder.fileSize = (TextView) chatFileViewHolder.itemView.findViewById(R.id.tv_item_chatfile_file_filesize);
                chatFileViewHolder.separator = chatFileViewHolder.itemView.findViewById(R.id.seperator_item_chatfile_file);
            }

            return chatFileViewHolder;
        }

        public final ChatFileFragment getFragment() {
            return ChatFileFragment.this;
        }
    }

    /**
     * Row model: a header holds its month text, and a file row holds its LMessage and its index in
     * messages.
     */
    public final class ChatFileItem {
        public final Object data;
        public final boolean isHeader;
        public final int messageIndex;

        /**
         * Position in items of the header that starts this row's section.
         */
        public final int section;

        /**
         *
         * @param section  section(区块标识符)
         * @param isHeader  header (true 标签)
         * @param messageIndex 消息集合中的Position
         */
        public ChatFileItem(int section, boolean isHeader, Object data, int messageIndex) {
            this.section = section;
            this.isHeader = isHeader;
            this.data = data;

            this.messageIndex = messageIndex;
        }
    }
}
