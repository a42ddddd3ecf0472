package app.visibility;

import androidx.fragment.app.Fragment;

/**
 * State of a fragment's visibility calls (as ImmersionBar's ImmersionProxy keeps it): the fragment
 * feeds its lifecycle and hint changes in, and the listener is told once per transition.
 */
public final class VisibilityHelper {
    /** The fragment followed; null after it is destroyed. */
    public Fragment fragment;
    public VisibilityListener listener;
    /** The fragment's view and activity exist (onActivityCreated ran). */
    public boolean created;
    /** onLazyLoad has run. */
    public boolean loaded;
    /** onCreateVisible has run. */
    public boolean createDone;

    public <T extends Fragment & VisibilityListener> VisibilityHelper(T fragment) {
        this.fragment = fragment;
        this.listener = fragment;
    }
}
