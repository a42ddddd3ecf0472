/*
 * Concrete binding for the chat record search layout. A static table maps 16 view ids to slots 1
 * to 16 of a 17-entry array, slot 0 holds the root RelativeLayout, and the constructor casts each
 * slot into the parent's fields. The layout has no variables, observed fields or includes. Its
 * single dirty flag only records that a first or forced rebind is due, and executeBindings just
 * clears it.
 */
package com.yy.imui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;

public class ActivityChatRecordSearchBindingImpl extends ActivityChatRecordSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    static {
        // There are no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // The slot indices here must match the casts in the private constructor; a mismatch puts
        // the wrong view in a field or throws ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_bar, 1);
        sViewsWithIds.put(R.id.tv_search_cancel, 2);
        sViewsWithIds.put(R.id.img_search_icon, 3);
        sViewsWithIds.put(R.id.tv_title_key, 4);
        sViewsWithIds.put(R.id.et_search_input, 5);
        sViewsWithIds.put(R.id.img_search_del, 6);
        sViewsWithIds.put(R.id.content, 7);
        sViewsWithIds.put(R.id.search_nav, 8);
        sViewsWithIds.put(R.id.search_group_member, 9);
        sViewsWithIds.put(R.id.search_image, 10);
        sViewsWithIds.put(R.id.search_file, 11);
        sViewsWithIds.put(R.id.search_link1, 12);
        sViewsWithIds.put(R.id.search_link2, 13);
        sViewsWithIds.put(R.id.placeholder_view, 14);
        sViewsWithIds.put(R.id.empty, 15);
        sViewsWithIds.put(R.id.search_key, 16);
    }

    public ActivityChatRecordSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots are slot 0 for the root plus the 16 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityChatRecordSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root, leaving it free.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, which only clears the dirty flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 0x1L, the only flag, which stands for
                // the whole layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending only while flag 0x1L is set, which is from invalidateAll until the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is reported as set and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
