/*
 * Key that can sit under a base key. It keeps a safeCast function for turning an element into E
 * and records topKey, the root of the chain of base keys.
 */
package app.coroutine;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractContextKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final Function1<CoroutineContext.Element, E> safeCast;
    public final CoroutineContext.Key<?> topKey;

    public AbstractContextKey(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = (Function1<CoroutineContext.Element, E>) safeCast;
        // Nesting flattens: if key A is under B and B is under C, then B records C and A copies
        // B's topKey, so both record C.
        this.topKey = baseKey instanceof AbstractContextKey ? ((AbstractContextKey) baseKey).topKey : baseKey;
    }
}
