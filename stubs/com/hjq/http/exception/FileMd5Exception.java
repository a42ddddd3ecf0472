/* Stand-in for EasyHttp's FileMd5Exception (com.hjq.http, not served): a downloaded file's MD5 did not match. */
package com.hjq.http.exception;

public final class FileMd5Exception extends HttpException {
    public FileMd5Exception(String message) {
        super(message);
    }
}
