/* Stand-in for EasyHttp's OnHttpListener (com.hjq.http, not served): receives a request's result on the main thread. */
package com.hjq.http.listener;

/** T decides the type the reply is parsed to (read from the listener's generic supertype). */
public interface OnHttpListener<T> {
    void onHttpSuccess(T result);

    void onHttpFail(Exception e);
}
