/*
 * One-argument Kotlin function that casts its argument to View, rejects null through Kotlin's
 * parameter check, and otherwise just returns Unit.
 */
package com.yy.imui;

import kotlin.Unit;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewNoOpFunction extends Lambda implements Function1 {
    public static final ViewNoOpFunction instance = new ViewNoOpFunction();

    public ViewNoOpFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object view) {
        Intrinsics.checkNotNullParameter((View) view, "it");
        return Unit.INSTANCE;
    }
}
