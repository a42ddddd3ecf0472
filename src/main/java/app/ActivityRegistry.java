package app;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Registry of the live activities of a process (the game process registers its game screen). Held
 * weakly, so a registered activity is never kept alive; finished or collected ones are dropped
 * whenever the registry is touched.
 */
public final class ActivityRegistry {
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    private ActivityRegistry() {
    }

    public static synchronized void register(Activity activity) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity known = it.next().get();
            if (known == null || known.isFinishing() || known == activity) {
                it.remove();
            }
        }
        activities.add(new WeakReference<>(activity));
    }
}
