package chatfile;

import fd.n_2;

/**
 * Runs on the background scheduler. It rebuilds the list rows only when files were found and
 * passes the flag through unchanged.
 */
public final class ListRefreshMapper implements n_2 {
    public final ChatFileFragment2 fragment;

    public ListRefreshMapper(ChatFileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(Object o) {
        Boolean hasFiles = (Boolean) o;
        if (hasFiles) {
            fragment.rebuildItems();
        }
        return hasFiles;
    }
}
