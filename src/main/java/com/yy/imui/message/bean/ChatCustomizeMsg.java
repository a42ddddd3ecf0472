/*
 * Declares what a custom message supplies: dialog text and an int media constructor code.
 */
package com.yy.imui.message.bean;

/**
 * 自定义消息
 */
public interface ChatCustomizeMsg {
    public String getDialogText();

    public int getMediaConstructor();

}
