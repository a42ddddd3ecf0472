/*
 * A shared factory used with LazyKt.lazy to create a ShareFriendAdapter on first access. One
 * INSTANCE is enough because invoke captures nothing and returns a new adapter on each call.
 */
package com.belratro.xcommunity.ui.home;

import kotlin.jvm.functions.Function0;
import app.feeds.ShareFriendAdapter;

import kotlin.jvm.internal.Lambda;

public final class ShareToFriendActivity$AdapterFactory extends Lambda implements Function0 {
    public static final ShareToFriendActivity$AdapterFactory INSTANCE = new ShareToFriendActivity$AdapterFactory();

    public ShareToFriendActivity$AdapterFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ShareFriendAdapter();
    }
}
