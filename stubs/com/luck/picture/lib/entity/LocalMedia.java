/* Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib, not served): one picked file, with its pixel
 * size. */
package com.luck.picture.lib.entity;

public final class LocalMedia {
    private final String mRealPath;
    private final String mFileName;
    private final int mWidth;
    private final int mHeight;

    public LocalMedia(String realPath, String fileName, int width, int height) {
        mRealPath = realPath;
        mFileName = fileName;
        mWidth = width;
        mHeight = height;
    }

    /** A readable file path (a copy in the app's cache of what the picker returned). */
    public String getRealPath() {
        return mRealPath;
    }

    /** The file's own name (with its extension), as the picker showed it. */
    public String getFileName() {
        return mFileName;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
