/*
 * Binds the chat play screen's view tree to typed fields through the data binding library. A
 * static table maps view ids to slots in a 27-entry array. The constructor casts those slots into
 * the parent binding's fields and wires the stubs and the included send-message bar. The screen
 * has no variables of its own, so a rebind only forwards to the included binding and to any stubs
 * that have been inflated. mDirtyFlags is read and written only under the instance lock.
 */
package com.yy.imui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;

public class ActivityChatPlayBindingImpl extends ActivityChatPlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    static {
        // The 27 is the size of the bindings array passed to mapBindings: slot 0 is the root, slot
        // 1 holds the include, slot 2 is the include's binding, and slots 3 to 26 are the ids put
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        // The send-message bar layout inside view slot 1 becomes its own binding in slot 2, which
        // the constructor registers with setContainedBinding.
        sIncludes.setIncludes(1,
            new String[] {"layout_play_sendmsgbar"},
            new int[] {2},
            new int[] {com.yy.imui.R.layout.layout_play_sendmsgbar});
        // Each put maps a view id to its slot index. Changing an index here needs the matching
        // cast in the constructor changed too, or the wrong view lands in a field or the cast
        // throws ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_chat_bg, 3);
        sViewsWithIds.put(R.id.root_view, 4);
        sViewsWithIds.put(R.id.layout_header, 5);
        sViewsWithIds.put(R.id.header_bar, 6);
        sViewsWithIds.put(R.id.image_back, 7);
        sViewsWithIds.put(R.id.title_loading_bar, 8);
        sViewsWithIds.put(R.id.tv_header_title, 9);
        sViewsWithIds.put(R.id.tv_header_sub, 10);
        sViewsWithIds.put(R.id.image_volume_play, 11);
        sViewsWithIds.put(R.id.image_header_more, 12);
        sViewsWithIds.put(R.id.bottom_line, 13);
        sViewsWithIds.put(R.id.frame_root, 14);
        sViewsWithIds.put(R.id.chat_list, 15);
        sViewsWithIds.put(R.id.pb_chat_loading, 16);
        sViewsWithIds.put(R.id.new_msg_stub, 17);
        sViewsWithIds.put(R.id.down_msg_stub, 18);
        sViewsWithIds.put(R.id.down_msg_waiting, 19);
        sViewsWithIds.put(R.id.recycler_view_choice, 20);
        sViewsWithIds.put(R.id.layout_refer, 21);
        sViewsWithIds.put(R.id.text_mine_dialogue, 22);
        sViewsWithIds.put(R.id.btn_continue, 23);
        sViewsWithIds.put(R.id.layout_task_done, 24);
        sViewsWithIds.put(R.id.text_task_done, 25);
        sViewsWithIds.put(R.id.stub_more_bar, 26);
    }

    public ActivityChatPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's hierarchy once and fills all 27 slots, which the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityChatPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is only the included layout, handled
        // as local field id 0 in onFieldChange. The arguments are positional and must follow the
        // parent constructor's parameter order.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[13]
            , (android.widget.Button) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[18])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[19])
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (com.yy.comm.tangram.widgets.ProportionImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[21]
            , (com.yy.imui.databinding.LayoutPlaySendmsgbarBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[24]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[17])
            , (android.widget.ProgressBar) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.LinearLayout) bindings[4]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[26])
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        // A stub proxy needs its containing binding so that a layout inflated from it later can
        // take part in this binding's rebinds.
        this.downMsgStub.setContainingBinding(this);
        this.downMsgWaiting.setContainingBinding(this);
        // Clears the tag that mapBindings used to find this view, so the view's tag is free again.
        this.layoutBottomBar.setTag(null);
        setContainedBinding(this.layoutSendMsg);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newMsgStub.setContainingBinding(this);
        this.stubMoreBar.setContainingBinding(this);
        // Stores this binding on the root view so a later bind on the same root can return it.
        setRootTag(root);
        // Marks the layout dirty so the first rebind runs even though nothing has changed yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 0x2L, flag 1 in the mapping below,
                // which stands for the whole layout. The included binding is invalidated
                // separately on the next line.
                mDirtyFlags = 0x2L;
        }
        layoutSendMsg.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any dirty bit is set here or the included binding still has work.
            // The view stubs are not checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutSendMsg.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so every id is reported as set and nothing is
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner so it can observe LiveData against the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutSendMsg.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included send-message bar. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutSendMsg((com.yy.imui.databinding.LayoutPlaySendmsgbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutSendMsg(com.yy.imui.databinding.LayoutPlaySendmsgbarBinding LayoutSendMsg, int fieldId) {
        // Only fieldId 0 sets dirty bit 0x1L and returns true. Any other field id leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the children run, so a change arriving during this pass
            // sets a fresh bit and causes another rebind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutSendMsg);
        // getBinding stays null until the stub has been inflated, so stubs that were never shown
        // are skipped.
        if (downMsgStub.getBinding() != null) {
            executeBindingsOn(downMsgStub.getBinding());
        }
        if (downMsgWaiting.getBinding() != null) {
            executeBindingsOn(downMsgWaiting.getBinding());
        }
        if (newMsgStub.getBinding() != null) {
            executeBindingsOn(newMsgStub.getBinding());
        }
        if (stubMoreBar.getBinding() != null) {
            executeBindingsOn(stubMoreBar.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutSendMsg
        flag 1 (0x2L): null
    flag mapping end*/
}
