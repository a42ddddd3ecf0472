package app.feed;

import androidx.lifecycle.Observer;

import ae.Function;
import me.Function1;
import ne.FunctionAdapter;
import ne.Intrinsics;

/**
 * Wraps a UserInfoCallback as a LiveData Observer. Equality and hash follow the wrapped function,
 * so two wrappers of one callback count as the same observer.
 */
public final class UserInfoObserver implements Observer, FunctionAdapter
{
    public final Function1 function;

    public UserInfoObserver(final UserInfoCallback function) {
        super();
        this.function = function;
    }

    public final boolean equals(final Object o) {
        if (o instanceof Observer && o instanceof FunctionAdapter) {
            return Intrinsics.a(this.getFunctionDelegate(), ((FunctionAdapter)o).getFunctionDelegate());
        }
        return false;
    }

    public final Function<?> getFunctionDelegate() {
        return (Function<?>)this.function;
    }

    public final int hashCode() {
        return this.function.hashCode();
    }

    public final void onChanged(final Object o) {
        this.function.invoke(o);
    }
}
