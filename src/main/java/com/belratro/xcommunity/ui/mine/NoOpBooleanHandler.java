/*
 * Shared function that takes a Boolean and ignores it, returning Unit; UserInfoActivity attaches
 * it to stateLiveData as an observer.
 */
package com.belratro.xcommunity.ui.mine;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NoOpBooleanHandler extends Lambda implements Function1 {
    public static final NoOpBooleanHandler INSTANCE = new NoOpBooleanHandler();

    public NoOpBooleanHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Boolean value = (Boolean) o;
        return Unit.INSTANCE;
    }
}
