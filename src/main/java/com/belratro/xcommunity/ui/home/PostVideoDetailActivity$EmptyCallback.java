/*
 * A shared, stateless no-argument function that does nothing and returns Unit, used wherever a
 * callback is required but no action is wanted.
 */
package com.belratro.xcommunity.ui.home;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PostVideoDetailActivity$EmptyCallback extends Lambda implements Function0 {
    public static final PostVideoDetailActivity$EmptyCallback INSTANCE = new PostVideoDetailActivity$EmptyCallback();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public PostVideoDetailActivity$EmptyCallback() {
        super(0);
    }
}
