/*
 * Adapts a Kotlin Function1 into a LiveData Observer, so each value passed to onChanged goes to
 * the wrapped function. TopupFragment uses it this way with a TopupUserHandler.
 */
package topup;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    @Override public boolean equals(Object other) {
        // Two adapters are equal when their wrapped functions are equal, and hashCode uses the
        // same delegate so the two stay consistent.
        return other instanceof Observer && other instanceof FunctionAdapter ?
            Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate()) : false;
    }

    @Override public int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }

    @Override public void onChanged(Object t) {
        this.function.invoke(t);
    }

    /**
     * Only a TopupUserHandler can be passed in, though the field is typed as any Function1.
     */
    public FunctionObserver(TopupUserHandler function) {
        super();
        this.function = function;
    }

    @Override
    public Function<?> getFunctionDelegate() {
        return this.function;
    }
}
