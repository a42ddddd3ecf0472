/* Stand-in for EasyHttp's OnUpdateListener (com.hjq.http, not served): an upload's result and its progress. */
package com.hjq.http.listener;

/** T decides the type the reply is parsed to, as for OnHttpListener. */
public interface OnUpdateListener<T> extends OnHttpListener<T> {
    void onUpdateSuccess(T result);

    void onUpdateFail(Exception e);

    /** Percent of the body sent, 0..100. */
    void onUpdateProgressChange(int progress);

    @Override
    default void onHttpSuccess(T result) {
        onUpdateSuccess(result);
    }

    @Override
    default void onHttpFail(Exception e) {
        onUpdateFail(e);
    }
}
