package chatfile;

import io.reactivex.functions.Function;

/**
 * Runs on the IO thread after loading. It builds the rows only when files exist and passes the
 * flag on unchanged.
 */
public final class ListRefreshMapper implements Function {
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
