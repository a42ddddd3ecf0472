/*
 * Base for outgoing messages: subclasses set the type tag in their constructors, and toString
 * renders the runtime object, subclass fields included, as fastjson JSON.
 */
package com.ixvozo.server.message.send;

import com.alibaba.fastjson.JSON;

import kotlin.jvm.internal.Intrinsics;

public class BaseSendMessage {
    private String type = "";

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    @Override // java.lang.Object
    public String toString() {
        try {
            String json = JSON.toJSONString(this);
            Intrinsics.checkNotNullExpressionValue(json, "JSON.toJSONString(this)");
            return json;
        } catch (Exception e) {
            // If serialization throws any exception, this falls back to Object's default text
            // instead of propagating.
            return super.toString();
        }
    }
}
