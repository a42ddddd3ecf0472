package app.coroutine;

import java.io.Serializable;

import me.o_2;

import ne.k_2;

/**
 * Identity for plus: combining with it returns the other context, and fold returns the initial
 * value untouched.
 */
public final class EmptyContext implements CoroutineContext, Serializable {
    public static final EmptyContext instance = new EmptyContext();

    public <R> R fold(R initial, o_2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        k_2.f(operation, "operation");
        return initial;
    }

    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        k_2.f(key, "key");
        return null;
    }

    /**
     * Constant hash, since the empty context holds no elements.
     */
    public int hashCode() {
        return 0;
    }

    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        k_2.f(key, "key");
        return this;
    }

    public CoroutineContext plus(CoroutineContext context) {
        k_2.f(context, "context");
        return context;
    }

    public String toString() {
        return "EmptyCoroutineContext";
    }
}
