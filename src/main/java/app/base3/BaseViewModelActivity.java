/*
 * Activity base holding a lazily built view binding, a lazily built view model and a coroutine
 * scope. onCreate runs BaseActivity setup, sets the binding root as content, registers the view
 * model as an observer of this lifecycle, then calls setupViews. onDestroy unregisters the view
 * model and cancels the scope after BaseActivity cleanup.
 */
package app.base3;

import android.os.Bundle;

import kotlin.Lazy;
import app.codes.AppUtils;
import androidx.viewbinding.ViewBinding;
import com.yy.comm.base.BaseViewModelKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.CoroutineScope;

public abstract class BaseViewModelActivity<VB extends ViewBinding, VM extends BaseViewModelKt> extends BaseActivity implements CoroutineScope {
    public final ContextScope scope = AppUtils.createScope();
    public final Lazy bindingLazy = AppUtils.lazy(() -> createBinding());
    public final Lazy viewModelLazy = AppUtils.lazy(() -> createViewModel());

    public abstract VM createViewModel();

    @Override
    public final CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    public abstract VB createBinding();

    public final VB getBinding() {
        return (VB) this.bindingLazy.getValue();
    }

    public final VM getViewModel() {
        return (VM) this.viewModelLazy.getValue();
    }

    public abstract void setupViews();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().getRoot());
        // Creates the view model on first access and lets it follow this activity's lifecycle
        // events.
        getLifecycle().addObserver(getViewModel());
        this.setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getLifecycle().removeObserver(getViewModel());
        AppUtils.cancelScope(this);
    }
}
