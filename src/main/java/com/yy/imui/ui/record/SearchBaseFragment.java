/*
 * Shared base for the record search fragments: it hides the header, and the subclasses supply
 * SearchHost's search and result handling.
 */
package com.yy.imui.ui.record;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.yy.comm.base.BaseFragment;

public abstract class SearchBaseFragment extends BaseFragment implements ChatRecordSearchActivity.SearchHost {

    @Override
    public boolean shouldShowHeader() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
