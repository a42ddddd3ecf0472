/*
 * Signals that submitted content was judged illegal; it carries the audit text beside the
 * HttpException message.
 */
package com.belratro.xcommunity.net.exception;

import com.hjq.http.exception.HttpException;

/**
 * 自定义异常：  非法内容
 */
public final class IllegalFilesException extends HttpException {

    /**
     * Holds the audit text given to the constructor, stored as is and possibly null.
     */
    public String mAuditText;

    public IllegalFilesException(String message, String auditText) {
        super(message);

        mAuditText = auditText;
    }

}
