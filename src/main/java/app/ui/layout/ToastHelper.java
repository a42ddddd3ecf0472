/*
 * Shows short messages through ToastUtils' default maker and holds one application-wide coroutine
 * scope.
 */
package app.ui.layout;

import com.blankj.utilcode.util.ToastUtils;

import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ToastHelper {
    public static final void show(String str) {
        String message;
        ToastUtils toastUtils = ToastUtils.getDefaultMaker();
        // A toast always appears with some text: null shows "toast null" and "" shows "toast
        // nothing".
        if (str == null) {
            message = "toast null";
        } else if (str.length() == 0) {
            message = "toast nothing";
        } else {
            message = str;
        }
        toastUtils.show(message);
    }

    /**
     * App-wide scope (a SupervisorJob, so one failed child cancels no other) for work that is
     * not tied to a screen.
     */
    public static final CoroutineScope scope;

    /**
     * Returns the same scope on every call; it is built once in the static block.
     */
    public static CoroutineScope appScope() {
        return scope;
    }

    static {
        CompletableJob context = SupervisorKt.SupervisorJob(null);
        if (context.get(Job.Key) == null) {
            context.plus(JobKt.Job(null));
        }
        scope = CoroutineScopeKt.CoroutineScope(context);
    }
}
