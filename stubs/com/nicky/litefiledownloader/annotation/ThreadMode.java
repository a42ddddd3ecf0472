/* Stand-in for LiteFileDownloader's ThreadMode (com.nicky.litefiledownloader, not served): the threads ExecuteMode
 * can name. */
package com.nicky.litefiledownloader.annotation;

public enum ThreadMode {
    /** The Android main thread. */
    MAIN
}
