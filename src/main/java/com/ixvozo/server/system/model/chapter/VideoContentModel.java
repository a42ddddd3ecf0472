/*
 * Holds only the URL of a video.
 */
package com.ixvozo.server.system.model.chapter;

public class VideoContentModel {
    public String url;

}
