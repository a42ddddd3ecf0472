/*
 * Describes one media resource by id, type, extension, URL and name, plus animation data (action
 * names, cover, location and coordinate files, loop flag, timing, config) and pixel width and
 * height; isLoop is a boxed Boolean, so it may be null.
 */
package com.ixvozo.server.system.model;

public class ResourceModel {

    public int id;
    public String type;
    public String extension;
    public String url;
    public String name;

    //actionList
    public String[] actionNameList;
    public String coverUrl;
    //位图精灵or块式精灵
    public String animationType;
    public String animationLocationUrl;
    public String animationLocationName;
    public String animationCoordinateUrl;
    public String animationCoordinateName;
    public Boolean isLoop;
    public int duration;
    public int timeInterval;
    public String config;

    //视频or图片

    public int width;
    public int height;
}
