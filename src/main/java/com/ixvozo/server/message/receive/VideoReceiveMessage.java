/*
 * Holds a video entry under the "Video" tag: the video and cover URLs, a title and a description.
 * Each string starts empty, so a key missing from the JSON leaves "" instead of null; only the
 * setters, which fastjson calls while binding, change them.
 */
package com.ixvozo.server.message.receive;

public final class VideoReceiveMessage extends BaseReceiveMessage {

    private String url = "";
    private String coverUrl = "";
    private String describe = "";
    private String title = "";

    public VideoReceiveMessage() {
        setType("Video");
    }

    public final String getCoverUrl() {
        return coverUrl;
    }

    public final String getDescribe() {
        return describe;
    }

    public final String getTitle() {
        return title;
    }

    public final String getUrl() {
        return url;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final void setDescribe(String describe) {
        this.describe = describe;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
