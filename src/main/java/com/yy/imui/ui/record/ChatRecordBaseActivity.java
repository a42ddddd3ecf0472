package com.yy.imui.ui.record;

import android.os.Bundle;

import w9.BaseFragmentActivity;

/**
 * Base for chat record screens; search is always disabled, and subclasses cannot override that or
 * onCreate.
 */
public abstract class ChatRecordBaseActivity extends BaseFragmentActivity implements ChatRecordSearchActivity.SearchListener {
    @Override
    public final boolean isSearchEnabled() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
