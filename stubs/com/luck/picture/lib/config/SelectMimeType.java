/* Stand-in for PictureSelector's SelectMimeType (com.luck.picture.lib, not served): which kind of media the gallery
 * offers. */
package com.luck.picture.lib.config;

public final class SelectMimeType {
    private SelectMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    /** The MIME filter for a kind from ofImage(). */
    public static String filter(int mimeType) {
        return mimeType == ofImage() ? "image/*" : "*/*";
    }
}
