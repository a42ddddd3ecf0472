/* Stand-in for EasyHttp's IRequestApi (com.hjq.http, not served): a request object; its fields are the parameters. */
package com.hjq.http.config;

public interface IRequestApi {
    /** Path below the server's host (or a whole URL). */
    String getApi();
}
