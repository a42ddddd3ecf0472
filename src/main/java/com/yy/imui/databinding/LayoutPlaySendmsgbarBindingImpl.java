/*
 * Concrete binding for the play send-message bar. It locates the six id-bearing views and the root
 * through ViewDataBinding.mapBindings and passes them to the abstract base class. The static table
 * maps each view id to a slot in the bindings array; slot 0, which the table does not list, is the
 * root layoutSendMsgBar. The layout declares no variables or observables, so the dirty-flag cycle
 * only marks the binding pending and clears it: invalidateAll sets a bit, requestRebind schedules
 * executeBindings, and executeBindings resets the flags without touching any view.
 */
package com.yy.imui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;
import com.yy.imui.chat.widget.audio.AudioRecordButton;

import org.belrovo.libeasyemoji.emojicon.EmojiconEditText;

public class LayoutPlaySendmsgbarBindingImpl extends LayoutPlaySendmsgbarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The slot numbers must match the indexes read in the private constructor, for example
     * R.id.inputbox_emoji to 4, which becomes inputboxEmoji.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.voice_text_switch_iv, 1);
        sViewsWithIds.put(R.id.send_edt, 2);
        sViewsWithIds.put(R.id.send_voice_btn, 3);
        sViewsWithIds.put(R.id.inputbox_emoji, 4);
        sViewsWithIds.put(R.id.plus_iv, 5);
        sViewsWithIds.put(R.id.send_btn, 6);
    }

    public LayoutPlaySendmsgbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the array length: the root in slot 0 plus the six ids in slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutPlaySendmsgbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing is observed. Each cast picks the slot recorded for that
        // view's id in sViewsWithIds.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[4]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (EmojiconEditText) bindings[2]
            , (AudioRecordButton) bindings[3]
            , (ImageView) bindings[1]
            );
        // Clears the tag on the root, then setRootTag stores this binding on the root view, so a
        // later bind on that view can find the existing binding.
        this.layoutSendMsgBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there is only one thing to rebind. Any non-zero
                // value makes hasPendingBindings report true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock as the writes, so a check that runs alongside executeBindings
        // sees either the old flags or zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // The layout declares no variables, so nothing is stored and every id is reported as
            // set.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole job here, since no expressions write to views. After
            // it, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
