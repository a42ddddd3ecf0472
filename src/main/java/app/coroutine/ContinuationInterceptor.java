/*
 * Context element that maps a continuation to an intercepted one and later releases it.
 * CombineFold finds it through the shared key ContinuationInterceptorKey.instance.
 */
package app.coroutine;

public interface ContinuationInterceptor extends CoroutineContext.Element {

    int initial = beginInitial();

    static int beginInitial() {
        return 0;
    }

    <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation);

    void releaseInterceptedContinuation(Continuation<?> continuation);

    public static final class ContinuationInterceptorKey implements CoroutineContext.Key<ContinuationInterceptor> {
        public static final ContinuationInterceptorKey instance = new ContinuationInterceptorKey();

    }
}
