/*
 * Uploads a file to "base/v1/upload" as a form body, with extract_frame sent as "Y". It implements
 * the request interfaces directly instead of extending BaseApi, and a file is attached only
 * through the static setFile.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestBodyStrategy;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.RequestBodyType;

import java.io.File;

public final class UploadFile2Api implements IRequestApi, IRequestType {
    @HttpRename("file")
    private File mFile;

    @HttpRename("extract_frame")
    private String mExtractFrame = "Y";

    @Override
    public String getApi() {
        return "base/v1/upload";
    }

    @Override
    public IRequestBodyStrategy getBodyType() {
        IRequestBodyStrategy strategy = RequestBodyType.FORM;
        return strategy;
    }

    /**
     * Takes the instance as a parameter and resets extract_frame to "Y" on every call.
     */
    public static void setFile(UploadFile2Api api, File aFile) {
        api.mFile = aFile;
        api.mExtractFrame = "Y";
    }

}
