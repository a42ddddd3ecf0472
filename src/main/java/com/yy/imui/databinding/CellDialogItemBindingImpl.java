/*
 * Concrete data binding for cell_dialog_item. It maps the layout's views into numbered slots,
 * passes them to the abstract base and tracks one dirty flag. The layout binds no variables or
 * expressions. So setVariable, onFieldChange and executeBindings do no work beyond accepting,
 * rejecting or clearing flags. Construction ends with invalidateAll, so a rebind is requested as
 * soon as the object exists, and it stays pending until executeBindings clears the flag.
 */
package com.yy.imui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.imui.R;

public class CellDialogItemBindingImpl extends CellDialogItemBinding {

    /**
     * No included layouts are declared, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigns slot numbers 1 to 13 to the views that have ids. Slot 0 is left for the root,
        // which mapBindings fills without an entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_dialog_avatar, 1);
        sViewsWithIds.put(R.id.layout_dialog_cell_notify, 2);
        sViewsWithIds.put(R.id.tv_dialog_cell_number, 3);
        sViewsWithIds.put(R.id.iv_dialog_cell_notify, 4);
        sViewsWithIds.put(R.id.iv_dialog_cell_group, 5);
        sViewsWithIds.put(R.id.tv_dialog_cell_title, 6);
        sViewsWithIds.put(R.id.iv_dialog_cell_burn_after_read, 7);
        sViewsWithIds.put(R.id.iv_dialog_cell_mute, 8);
        sViewsWithIds.put(R.id.tv_dialog_cell_time, 9);
        sViewsWithIds.put(R.id.iv_dialog_cell_msgstatus, 10);
        sViewsWithIds.put(R.id.tv_dialog_cell_reference, 11);
        sViewsWithIds.put(R.id.tv_dialog_cell_author, 12);
        sViewsWithIds.put(R.id.tv_dialog_cell_content, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CellDialogItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots is the root plus the 13 mapped views; mapBindings walks the view tree and puts
        // each id'd view into its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CellDialogItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the base constructor's parameter order. For example, slot 13,
        // tv_dialog_cell_content, is the ninth view argument. A 0 local field count means nothing
        // is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (org.belrovo.libeasyemoji.emojicon.EmojiconTextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (org.belrovo.libeasyemoji.emojicon.EmojiconTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag left on the root view during inflation, now that the bindings are
        // mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later lookup of the binding for this view finds
        // this instance.
        setRootTag(root);
        // mDirtyFlags was initialized to all ones after super returned. This call narrows it to
        // the single bit 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag the layout needs, since it has no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that writes them, so a concurrent invalidateAll
            // or executeBindings is seen consistently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing only clears the flags, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
