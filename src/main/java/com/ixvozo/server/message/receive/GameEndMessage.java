/*
 * GameEnd message carrying a title and a description, both empty strings until set.
 */
package com.ixvozo.server.message.receive;

import com.ixvozo.server.common.ReceiveMessageType;

import kotlin.jvm.internal.Intrinsics;

/**
 * 游戏结束消息
 */
public final class GameEndMessage extends BaseReceiveMessage {
    private String title; // 游戏结束标题
    private String describe; // 游戏结束描述

    public GameEndMessage() {
        this.title = "";
        this.describe = "";
        // The fields get their empty defaults before the type is set to GameEnd.
        setType(ReceiveMessageType.GameEnd);
    }

    public final String getDescribe() {
        return this.describe;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Throws on null through Intrinsics; empty text is allowed.
     */
    public final void setDescribe(String describe) {
        Intrinsics.checkNotNullParameter(describe, "<set-?>");
        this.describe = describe;
    }

    /**
     * Same null rule as setDescribe.
     */
    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }
}
