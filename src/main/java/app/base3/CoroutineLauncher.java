/*
 * Starts a coroutine as soon as it is constructed. The coroutine runs in the caller's scope
 * context with the main dispatcher added, and its body hands this launcher, the given context and
 * the block to executeInternal. LAUNCHER is a shared scope held statically for the whole process.
 */
package app.base3;

import app.codes.AppUtils;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class CoroutineLauncher<T> {
    public static final ContextScope LAUNCHER = AppUtils.createScope();
    /**
     * The caller's scope, kept for the launched work to read.
     */
    public final CoroutineScope scope;

    public CoroutineLauncher(CoroutineScope coroutineScope, CoroutineContext coroutineContext, Function2 block) {
        this.scope = coroutineScope;
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
        // Adding the main dispatcher overrides any dispatcher in the caller's context, so the
        // launch starts on the main thread.
        AppUtils.launch(new ContextScope(coroutineScope.getCoroutineContext().plus(mainDispatcher)), null,
                (scope, continuation) -> ExecuteInternalKt.executeInternal(scope, this, coroutineContext, block, continuation), 3);
    }
}
