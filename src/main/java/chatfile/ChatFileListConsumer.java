/*
 * Final step of the file list load. When messages were found, it installs the sectioned
 * LayoutManager and a new adapter over the items ChatFileReloader already built; otherwise it
 * shows the empty view.
 */
package chatfile;

import com.tonicartos.superslim.LayoutManager;
import com.yy.imui.ui.ChatFileActivity;

import io.reactivex.functions.Consumer;

public final class ChatFileListConsumer implements Consumer {
    public final ChatFileFragment fragment;

    public ChatFileListConsumer(ChatFileFragment chatFileFragment) {

        this.fragment = chatFileFragment;
    }

    @Override
    public final void accept(Object obj) {
        boolean loaded = (Boolean) obj;
        if (loaded) {
            this.fragment.recyclerView.setLayoutManager(new LayoutManager(this.fragment.getContext()));
            this.fragment.adapter = this.fragment.new ChatFileAdapter();
            this.fragment.recyclerView.setAdapter(this.fragment.adapter);
        } else {
            this.fragment.updateEmptyView();
        }
        // Whatever the load result, the host ChatFileActivity's right menu item is then hidden if
        // tab 2 is current and the item exists.
        if (this.fragment.getActivity() != null && ((ChatFileActivity) this.fragment.getActivity()).currentTab == 2 && ((ChatFileActivity) this.fragment.getActivity()).rightMenuItem != null) {
            ((ChatFileActivity) this.fragment.getActivity()).rightMenuItem.setVisible(false);
        }
    }
}
