/*
 * Keyed set of context elements with lookup (get), removal (minusKey), merging (plus) and
 * traversal (fold). An Element counts as a context holding only itself. ElementCompanion supplies
 * those one-element operations, and Companion.plusImpl supplies the merge that CombineFold steps
 * through.
 */
package app.coroutine;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public interface CoroutineContext {
    <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation);

    <E extends Element> E get(Key<E> key);

    CoroutineContext minusKey(Key<?> key);

    CoroutineContext plus(CoroutineContext coroutineContext);

    public interface Element extends CoroutineContext {
        @Override
        <E extends Element> E get(Key<E> key);

        Key<?> getKey();

        public static final class ElementCompanion {
            public static <E extends Element> E getPolymorphic(Element element, Key<E> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // A match is decided by equals on the key object. A mismatch gives null, and a
                // match casts the element unchecked to E.
                if (!Intrinsics.areEqual(element.getKey(), key)) {
                    return null;
                }
                return (E) element;
            }

            public static CoroutineContext minusPolymorphic(Element element, Key<?> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                return Intrinsics.areEqual(element.getKey(), key) ? EmptyContext.instance : element;
            }
        }
    }

    public interface Key<E extends Element> {
    }

    public final class Companion {
        public static CoroutineContext plusImpl(CoroutineContext left, CoroutineContext context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Adding EmptyContext returns left as it is. Otherwise the right-hand context folds
            // onto left, with one CombineFold step for each element it folds.
            return context == EmptyContext.instance ? left : (CoroutineContext) context.fold(left, CombineFold.instance);
        }
    }
}
