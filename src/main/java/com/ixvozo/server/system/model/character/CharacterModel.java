package com.ixvozo.server.system.model.character;

import com.ixvozo.server.system.model.BaseModel;

import java.util.List;

/**
 * Game character; roleId is the key GameModel.getRole matches on.
 */
public class CharacterModel extends BaseModel {
    //    角色名称
    public String roleName;
    public String roleIntro;
    public String languageStyle;
//    角色ID
    public int roleId;
    public int roleAvatarWidth;
    public int roleAvatarHeight;
    public String roleAvatar;
    public int roleAvatarGameResourceId;
    public int roleSex;

    //    立绘
    public ProfileModel[] profiles;

    //    声线
    public String timbreType;
    /**
     * Text-to-speech ratios of the voice (1 = normal) and the emotions it can speak with.
     */
    public float vSpeed = 1f;
    public float vVolume = 1f;
    public float vPitch = 1f;
    public List<EmotionModel> vEmotionList;
    /**
     * Untyped action names for the avatar.
     */
    public Object[] roleAvatarActionNameList;
}
