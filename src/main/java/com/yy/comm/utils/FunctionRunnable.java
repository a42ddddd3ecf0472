package com.yy.comm.utils;

import kotlin.jvm.functions.Function0;

/**
 * Runs a Kotlin function where a Runnable is wanted (handlers, executors).
 */
public final class FunctionRunnable implements Runnable {
    public final Function0<?> function;

    public FunctionRunnable(Function0<?> function) {
        this.function = function;
    }

    @Override
    public void run() {
        function.invoke();
    }
}
