/*
 * Declares a message's display type and channel as int codes.
 */
package com.yy.imui.message.bean;

public interface IMessage {
    public int getDisplayType();

    public int getChannel();

}
