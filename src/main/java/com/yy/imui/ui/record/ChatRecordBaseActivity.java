package com.yy.imui.ui.record;

import android.os.Bundle;

import app.base3.BaseFragment3;

/**
 * Base for chat record screens; they never get the shared header (the host activity has the search
 * bar), and subclasses cannot override that or onCreate.
 */
public abstract class ChatRecordBaseActivity extends BaseFragment3 implements ChatRecordSearchActivity.SearchListener {
    @Override
    public final boolean shouldWrapContent() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
