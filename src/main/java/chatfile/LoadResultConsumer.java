package chatfile;

import android.view.MenuItem;

import com.tonicartos.superslim.LayoutManager;
import com.yy.imui.ui.ChatFileActivity;

import io.reactivex.functions.Consumer;

/**
 * Runs on the main thread with the load flag. It attaches the sectioned layout manager and a new
 * adapter, or shows the empty view.
 */
public final class LoadResultConsumer implements Consumer {
    public final ChatFileFragment2 fragment;

    public LoadResultConsumer(ChatFileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        Boolean hasFiles = (Boolean) o;
        if (hasFiles) {
            fragment.recyclerView.setLayoutManager(new LayoutManager(fragment.getContext()));
            fragment.adapter = fragment.new ChatFileAdapter();
            fragment.recyclerView.setAdapter(fragment.adapter);
        } else {
            fragment.updateEmptyState();
        }

        // This applies only while the host activity's current tab is 1. The right menu item is
        // visible only when files exist.
        if (fragment.getActivity() != null && ((ChatFileActivity) fragment.getActivity()).currentTab == 1) {
            MenuItem itemInfo = ((ChatFileActivity) fragment.getActivity()).rightMenuItem;
            if (itemInfo != null) {
                itemInfo.setVisible(hasFiles);
            }
        }
    }
}
