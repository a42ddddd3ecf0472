/* Stand-in for EasyHttp's HttpCallbackProxy (com.hjq.http, not served): a listener that passes results on to another
 * one. */
package com.hjq.http.listener;

/** Subclasses override what they need and call super to reach the wrapped listener (may be null). */
@SuppressWarnings({"rawtypes", "unchecked"})
public class HttpCallbackProxy<T> implements OnHttpListener<T> {
    private final OnHttpListener mListener;

    public HttpCallbackProxy(OnHttpListener listener) {
        mListener = listener;
    }

    @Override
    public void onHttpSuccess(T result) {
        if (mListener != null) {
            mListener.onHttpSuccess(result);
        }
    }

    @Override
    public void onHttpFail(Exception e) {
        if (mListener != null) {
            mListener.onHttpFail(e);
        }
    }
}
