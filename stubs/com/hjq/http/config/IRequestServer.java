/* Stand-in for EasyHttp's IRequestServer (com.hjq.http, not served): the host every request goes to and its default
 * body type. */
package com.hjq.http.config;

public interface IRequestServer extends IRequestType {
    String getHost();
}
