/*
 * Map step of the load pipeline: on true it rebuilds the fragment's grouped item list, and it
 * passes the flag on unchanged.
 */
package chatfile;

import io.reactivex.functions.Function;

public final class ChatFileReloader implements Function {
    public final ChatFileFragment fragment;

    public ChatFileReloader(ChatFileFragment chatFileFragment) {

        this.fragment = chatFileFragment;
    }

    @Override
    public final Object apply(Object obj) {
        Boolean loaded = (Boolean) obj;
        if (loaded.booleanValue()) {
            this.fragment.refreshItems();
        }
        return loaded;
    }
}
