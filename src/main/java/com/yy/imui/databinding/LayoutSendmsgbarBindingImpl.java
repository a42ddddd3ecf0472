/*
 * Concrete binding for the send-message bar. mapBindings walks the root and fills a seven-slot
 * array using the id-to-slot table below, and the private constructor hands those slots to the
 * base class as typed views. Slot 0 is the root layoutSendMsgBar; slots 1 to 6 are the views with
 * ids. With no variables or observables in the layout, the binding cycle is trivial: invalidateAll
 * marks it dirty and asks for a rebind, and executeBindings just clears the mark.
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

public class LayoutSendmsgbarBindingImpl extends LayoutSendmsgbarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. A changed slot number must also be
     * changed in the matching cast in the private constructor, for example send_edt is 2 and is
     * read as bindings[2].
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

    public LayoutSendmsgbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 covers slot 0 for the root and slots 1 to 6 for the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutSendmsgbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields. The order of the casts follows the base constructor's
        // parameters, not the slot numbers.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[4]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (EmojiconEditText) bindings[2]
            , (AudioRecordButton) bindings[3]
            , (ImageView) bindings[1]
            );
        // The root's tag is cleared and replaced by setRootTag, which records this binding on the
        // root for later lookups.
        this.layoutSendMsgBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for the whole layout, since there is a single rebind step.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Takes the lock so it does not read the flags while another thread writes them; it is
        // true from invalidateAll until executeBindings runs.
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
            // No variables exist, so any id is reported as set and nothing is kept.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no binding expressions this only resets the flags, after which
            // hasPendingBindings is false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
