/*
 * One step of merging contexts. Companion.plusImpl folds the right-hand context over the left with
 * this function, so it runs once per element being added and returns the new accumulated context.
 */
package app.coroutine;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CombineFold extends Lambda implements Function2 {
    public static final CombineFold instance = new CombineFold();

    public CombineFold() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineContext acc = (CoroutineContext) obj;
        CoroutineContext.Element element = (CoroutineContext.Element) obj2;
        CoroutineContext result = element;

        Intrinsics.checkNotNullParameter(acc, "acc");
        Intrinsics.checkNotNullParameter(result, "element");
        // Any element with the same key is dropped first, so the element being added replaces it.
        CoroutineContext left = acc.minusKey(element.getKey());
        EmptyContext emptyContext = EmptyContext.instance;
        // With nothing else left, the element alone is returned, without a CombinedContext
        // wrapper.
        if (left == emptyContext) {
            return element;
        }

        ContinuationInterceptor.ContinuationInterceptorKey continuationInterceptorKey = ContinuationInterceptor.ContinuationInterceptorKey.instance;
        int i = ContinuationInterceptor.initial;

        // keep the interceptor as the outermost element
        ContinuationInterceptor interceptor = left.get(continuationInterceptorKey);
        if (interceptor == null) {
            result = new CombinedContext(element, left);
        } else {
            CoroutineContext rest = left.minusKey(continuationInterceptorKey);
            if (rest == emptyContext) {
                result = new CombinedContext(interceptor, result);
            } else {
                result = new CombinedContext(interceptor, new CombinedContext(element, rest));
            }
        }

        return result;
    }
}
