/*
 * Concrete binding for dialog_play_audio. mapBindings fills a five-slot array: the RelativeLayout
 * root at slot 0 and the four tagged children at slots 1 to 4. The children go to the base class
 * and the root is kept here. No variables are declared, so the dirty flag only tracks whether
 * executeBindings still has to run, and running it just clears the flag.
 */
package com.yy.imui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.yy.imui.R;

import eightbitlab.com.blurview.BlurView;

public class DialogPlayAudioBindingImpl extends DialogPlayAudioBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the casts in the private constructor; for example,
        // card_view at 2 becomes bindings[2], cast to CardView.
        sViewsWithIds.put(R.id.blur_view, 1);
        sViewsWithIds.put(R.id.card_view, 2);
        sViewsWithIds.put(R.id.lottie_animation_view, 3);
        sViewsWithIds.put(R.id.tv_voice_tips, 4);
    }
    // views
    @NonNull
    private final RelativeLayout rootView;

    public DialogPlayAudioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 equals the root plus four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogPlayAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BlurView) bindings[1]
            , (CardView) bindings[2]
            , (LottieAnimationView) bindings[3]
            , (TextView) bindings[4]
            );
        // The root must be a RelativeLayout, or this cast throws.
        this.rootView = (RelativeLayout) bindings[0];
        // The root's tag is cleared once mapping is done, and setRootTag then associates this
        // binding with the root view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty with 0x1 and requests a rebind, so hasPendingBindings is true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables in the layout, every ID is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
