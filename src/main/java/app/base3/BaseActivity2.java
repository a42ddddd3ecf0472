/*
 * Activity base whose view binding is built on the first getBinding call and whose coroutine scope
 * exists from construction. onCreate first runs BaseActivity setup, then sets the binding root as
 * content and calls setupViews. onDestroy cancels the scope after BaseActivity cleanup.
 */
package app.base3;

import android.os.Bundle;

import kotlin.Lazy;
import app.codes.AppUtils;
import androidx.viewbinding.ViewBinding;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.CoroutineScope;

public abstract class BaseActivity2<VB extends ViewBinding> extends BaseActivity implements CoroutineScope {
    public final ContextScope scope = AppUtils.createScope();
    public final Lazy bindingLazy = AppUtils.lazy(() -> createBinding());

    public abstract VB createBinding();

    @Override
    public final CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    public final VB getBinding() {
        return (VB) this.bindingLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getBinding triggers createBinding here, so the subclass must be able to build the
        // binding at this point.
        setContentView(getBinding().getRoot());
        this.setupViews();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppUtils.cancelScope(this);
    }

    public abstract void setupViews();
}
