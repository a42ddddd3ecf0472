/*
 * A single shared one-argument function that casts its argument to String and shows it with
 * ToastHelper; the detail screen wraps it in FunctionObserver to display error messages.
 */
package com.belratro.xcommunity.ui.home;

import kotlin.Unit;

import app.ui.layout.ToastHelper;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ShowMessageAction extends Lambda implements Function1 {

    public static final ShowMessageAction INSTANCE = new ShowMessageAction();

    @Override
    public final Object invoke(Object obj) {
        ToastHelper.show((String) obj);
        return Unit.INSTANCE;
    }

    public ShowMessageAction() {
        super(1);
    }
}
