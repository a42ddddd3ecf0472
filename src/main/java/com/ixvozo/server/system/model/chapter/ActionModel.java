/*
 * One dialogue or staging step: speaking role and avatar, image size and position, message text
 * and style, delay, dubbing and audio with volumes, background, portrait visibility and effects,
 * resource ids, and the ids of actions to hide. All fields are public, with no defaults or checks.
 */
package com.ixvozo.server.system.model.chapter;

public class ActionModel {
    public int id;
    public int imgNo;//立绘次序
    /**
     * Boxed Long, unlike the int ids elsewhere, so a missing role id stays null rather than 0, and
     * unboxing a null throws NullPointerException.
     */
    public Long roleId;
    public String roleName;
    public String roleAvatar;
    public String roleAvatarType;
    public int roleAvatarWidth;
    public int roleAvatarHeight;
    public long imageWidth;
    public long imageHeight;
    public int imageX;
    public int imageY;
    public String msg;
    public String style;
    public int delayTime;
    public int dubbingVolume;
    public String dubbingName;
    public String dubbingUrl;
    public int audioVolume;
    public String audioName;
    public String audioUrl;
    public String type;
    public String dubbingSourceType;
    public boolean leaveAtTheEnd;

    //    背景
    public String backgroundImgUrl;//背景图片
    public String backgroundImgName;

    public int bgiGameResourceId;
    public String bgiActionName;
    public int backgroundImgWidth;
    public int backgroundImgHeight;

    //    立绘
    public String imageVisibility;//立绘可见性
    public String imageDynamicEffect;//立绘动画效果
    public String roleActionName;//立绘Action名称
    public String imageActionName;//立绘Action名称
    public int imageGameResourceId;//立绘资源ID
    public int roleGameResourceId;//立绘资源ID

    //    语音
    public int dubbingGameResourceId;//语音资源ID
    public int audioGameResourceId;//音频资源ID
    public String[] hideActionIdList;//隐藏的Action ID列表
}
