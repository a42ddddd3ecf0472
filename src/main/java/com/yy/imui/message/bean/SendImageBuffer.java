/*
 * Carries the raw bytes of an image and of its thumbnail. Both has-methods treat a null or
 * zero-length array as absent.
 */
package com.yy.imui.message.bean;

public class SendImageBuffer {
    public byte[] originBuffer;
    public byte[] thumbnailBuffer;

    public boolean hasOriginImageBuffer(){
        if (originBuffer != null && originBuffer.length > 0){
            return true;
        }else {
            return false;
        }
    }

    public boolean hasThumbnailImageBuffer(){
        if (thumbnailBuffer != null && thumbnailBuffer.length > 0){
            return true;
        }else {
            return false;
        }
    }
}
