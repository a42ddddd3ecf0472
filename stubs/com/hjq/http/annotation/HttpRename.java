/* Stand-in for EasyHttp's HttpRename (com.hjq.http, not served): names the request parameter a field is sent as. */
package com.hjq.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Read by HttpRequest when it turns an IRequestApi's fields into parameters. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface HttpRename {
    String value();
}
