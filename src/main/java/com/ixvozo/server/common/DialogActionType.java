/*
 * Chinese label strings for the kinds of action a dialog entry performs: dialogue, narration,
 * description and picture.
 */
package com.ixvozo.server.common;

/**
 * 对话做的动作
 */
public final class DialogActionType {
    // 对话
    public static final String Dialogue = "对话";
    // 旁白
    public static final String Narration = "旁白";
    // 描述
    public static final String Desc = "描述";
    // 图片
    public static final String Picture = "图片";

    public static final DialogActionType INSTANCE = new DialogActionType();

    /**
     * Private constructor; INSTANCE is the shared holder object.
     */
    private DialogActionType() {
    }
}
