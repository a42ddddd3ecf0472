/*
 * Builds the cell_chat_base_out binding in three steps: mapBindings places the inflated views into
 * an array, the array is handed to the base constructor, and a dirty flag schedules rebinding. The
 * static table sViewsWithIds gives each view id a slot in that array, and the private constructor
 * reads those slots back into fields. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under the instance lock. executeBindings clears the flag and then runs the binding
 * of each stub that has one, while setVariable and onFieldChange leave all state unchanged.
 */
package com.yy.imui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.yy.imui.R;

public class CellChatBaseOutBindingImpl extends CellChatBaseOutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the view that is not listed here, and the ids fill slots 1 to 7,
        // which is why mapBindings is sized 8. For example, R.id.stub_fire maps to slot 6, and the
        // constructor wraps that slot as stubFire.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stub_date, 1);
        sViewsWithIds.put(R.id.stub_selected, 2);
        sViewsWithIds.put(R.id.stub_state, 3);
        sViewsWithIds.put(R.id.text_name, 4);
        sViewsWithIds.put(R.id.layout_chat_baseout_container, 5);
        sViewsWithIds.put(R.id.stub_fire, 6);
        sViewsWithIds.put(R.id.stub_avatar, 7);
    }
    // views
    @NonNull
    private final com.yy.imui.chat.widget.cell.ChatCellRootLayout boundView0;

    public CellChatBaseOutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No includes are passed, so only the root and the seven listed ids are placed in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CellChatBaseOutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 matches onFieldChange, which never reacts to a change. Each
        // ViewStub slot is wrapped in a ViewStubProxy so it can be inflated later and report its
        // binding.
        super(bindingComponent, root, 0
            , (com.yy.comm.widget.WidthLimitFrameLayout) bindings[5]
            , new ViewStubProxy((android.view.ViewStub) bindings[7])
            , new ViewStubProxy((android.view.ViewStub) bindings[1])
            , new ViewStubProxy((android.view.ViewStub) bindings[6])
            , new ViewStubProxy((android.view.ViewStub) bindings[2])
            , new ViewStubProxy((android.view.ViewStub) bindings[3])
            , (android.widget.TextView) bindings[4]
            );
        this.boundView0 = (com.yy.imui.chat.widget.cell.ChatCellRootLayout) bindings[0];
        // Clears the tag that let mapBindings put this view in slot 0; setRootTag then records
        // this binding on root.
        this.boundView0.setTag(null);
        // Each proxy needs its containing binding before its stub inflates, so the inflated layout
        // is bound with this binding's component.
        this.stubAvatar.setContainingBinding(this);
        this.stubDate.setContainingBinding(this);
        this.stubFire.setContainingBinding(this);
        this.stubSelected.setContainingBinding(this);
        this.stubState.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x1. Both values are nonzero, so
                // hasPendingBindings reports true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks only this binding's own flag, not the bindings of any inflated stubs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value and reports it as set without storing anything.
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
            // The flag is cleared before the stub work, so an invalidateAll during that work
            // leaves a fresh rebind pending.
            mDirtyFlags = 0;
        }
        // getBinding is null for a stub not yet inflated, so only inflated stubs are refreshed, in
        // the order avatar, date, fire, selected, state.
        if (stubAvatar.getBinding() != null) {
            executeBindingsOn(stubAvatar.getBinding());
        }
        if (stubDate.getBinding() != null) {
            executeBindingsOn(stubDate.getBinding());
        }
        if (stubFire.getBinding() != null) {
            executeBindingsOn(stubFire.getBinding());
        }
        if (stubSelected.getBinding() != null) {
            executeBindingsOn(stubSelected.getBinding());
        }
        if (stubState.getBinding() != null) {
            executeBindingsOn(stubState.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
