/*
 * A role portrait: image with pixel size and resource id, plus an animation flag, its action
 * names, animation file URLs, and the order number imgNo.
 */
package com.ixvozo.server.system.model.character;

import com.ixvozo.server.system.model.BaseModel;

public class ProfileModel extends BaseModel {

    public int imageWidth;
    public int imageHeight;
    public String image;
    public int gameResourceId;
    public boolean includeAnimation;
    public String[] actionNameList;
    public String animationImageUrl;
    public String animationLocationUrl;
    public String animationCoordinateUrl;
    public int imgNo;
}
