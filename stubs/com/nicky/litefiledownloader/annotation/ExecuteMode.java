/* Stand-in for LiteFileDownloader's ExecuteMode (com.nicky.litefiledownloader, not served): marks the thread a
 * download listener method wants to be called on. */
package com.nicky.litefiledownloader.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Read at run time by the dispatcher that calls the listener. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ExecuteMode {
    ThreadMode threadMode();
}
