package com.yy.imui.play;

import android.view.View;

import com.yy.imui.databinding.ActivityChatPlayBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Hides the choice list after the branch request is handled; it is GONE, so the list takes no
 * layout space.
 */
public final class HideChoiceListTask extends Lambda implements Function0 {

    public HideChoiceListTask(SelectBranchCallback owner) {
        super(0);
        this.owner = owner;
    }

    public final SelectBranchCallback owner;

    @Override
    public final Object invoke() {
        ActivityChatPlayBinding binding = owner.host.getBinding();
        binding.recyclerViewChoice.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }

}
