package com.yy.comm.utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for fire-and-forget streams: subclasses only implement onNext; errors are logged and
 * subscription and completion need nothing.
 */
public abstract class SimpleObserver implements Observer<Object> {

    public SimpleObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("SimpleObserver", String.valueOf(e.getMessage()), e);
    }

    @Override
    public void onComplete() {
    }
}
