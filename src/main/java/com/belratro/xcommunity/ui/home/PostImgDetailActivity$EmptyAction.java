/*
 * A shared, stateless zero-argument function whose invoke returns Unit and does nothing else; the
 * activity uses its single INSTANCE as the more-menu delete callback.
 */
package com.belratro.xcommunity.ui.home;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

// Callback that does nothing
public final class PostImgDetailActivity$EmptyAction extends Lambda implements Function0 {
    public static final PostImgDetailActivity$EmptyAction INSTANCE = new PostImgDetailActivity$EmptyAction();

    public PostImgDetailActivity$EmptyAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
