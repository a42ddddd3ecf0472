/*
 * Binds the chat detail screen to a DetailObservable. It pulls views out of the inflated hierarchy
 * into fields, and routes clicks on seven views through numbered ClickCallbacks to matching
 * methods on the bound data. It also writes title and displayName into the right-hand text of two
 * item views. setData and onChangeData set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose bits are set. The included header binding is invalidated, given the lifecycle owner and
 * executed together with this one.
 */
package com.yy.imui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.click.ClickCallback;
import app.base3.ViewUtils;

public class ActivityChatDetailBindingImpl extends ActivityChatDetailBinding  implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 13 to match the 13 binding slots passed to mapBindings; the header_view include
        // under the root (slot 0) is placed in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0,
            new String[] {"header_view"}, 
            new int[] {8},
            new int[] {com.yy.comm.R.layout.header_view});
        // Views that carry no binding expressions but are still exposed, each mapped to its slot
        // (9 to 12) so the base constructor can receive it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.yy.imui.R.id.recycler_view_avatar, 9);
        sViewsWithIds.put(com.yy.imui.R.id.layout_all_member, 10);
        sViewsWithIds.put(com.yy.imui.R.id.tv_all_member, 11);
        sViewsWithIds.put(com.yy.imui.R.id.layout_group_operation, 12);
    }
    // views
    @NonNull
    private final com.yy.comm.databinding.HeaderViewBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final com.yy.comm.widget.TextItemView mboundView1;
    @NonNull
    private final com.yy.comm.widget.TextItemView mboundView2;
    @NonNull
    private final com.yy.comm.widget.TextItemView mboundView3;
    @NonNull
    private final com.yy.comm.widget.TextItemView mboundView6;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityChatDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 13-element array indexed by slot number, which the
        // private constructor then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityChatDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the data object, as local field 0, is
        // ever registered.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.yy.comm.widget.TextCheckCell) bindings[5]
            , (com.yy.comm.widget.TextCheckCell) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (com.yy.comm.databinding.HeaderViewBinding) bindings[8];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (com.yy.comm.widget.TextItemView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.yy.comm.widget.TextItemView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.yy.comm.widget.TextItemView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (com.yy.comm.widget.TextItemView) bindings[6];
        this.mboundView6.setTag(null);
        this.tccMsgMute.setTag(null);
        this.tccStickyTop.setTag(null);
        this.tvDeleteExit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new ClickCallback(this, 7);
        mCallback5 = new ClickCallback(this, 5);
        mCallback6 = new ClickCallback(this, 6);
        mCallback3 = new ClickCallback(this, 3);
        mCallback4 = new ClickCallback(this, 4);
        mCallback1 = new ClickCallback(this, 1);
        mCallback2 = new ClickCallback(this, 2);
        // Marks flag 3 dirty so the first executeBindings attaches every click listener and fills
        // both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, yet both texts still refresh: 0x8 & 0xb = 0x8 and 0x8 &
                // 0xd = 0x8, so the title and displayName branches both run.
                mDirtyFlags = 0x8L;
        }
        // The header is invalidated too, so a full rebind covers the included layout as well.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings count as pending if any flag is set here or the header binding still has
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        android.view.View view;

        // mData is read at click time, so a later setData takes effect without re-attaching
        // listeners; while data is null every click is ignored.
        switch(sourceId) {
        case 1: {
            com.yy.imui.ui.ChatDetailActivity.DetailObservable data = mData;
            // data can be null
            boolean dataNonNull = (data != null);
            view = callbackArg_0;
            if (dataNonNull) {
                data.editTitle(view);
            }
            break;
        }
        case 2: {
            com.yy.imui.ui.ChatDetailActivity.DetailObservable data = mData;
            // data can be null
            boolean dataNonNull = (data != null);
            view = callbackArg_0;
            if (dataNonNull) {
                data.topLink(view);
            }
            break;
        }
        case 3: {
            com.yy.imui.ui.ChatDetailActivity.DetailObservable data = mData;
            // data can be null
            boolean dataNonNull = (data != null);
            view = callbackArg_0;
            if (dataNonNull) {
                data.searchRecord(view);
            }
            break;
        }
        case 4: {
            com.yy.imui.ui.ChatDetailActivity.DetailObservable data = mData;
            // data can be null
            boolean dataNonNull = (data != null);
            view = callbackArg_0;
            if (dataNonNull) {
                data.stickyTop(view);
            }
            break;
        }
        case 5: {
            com.yy.imui.ui.ChatDetailActivity.DetailObservable data = mData;
            // data can be null
            boolean dataNonNull = (data != null);
            view = callbackArg_0;
            if (dataNonNull) {
                data.msgMute(view);
            }
            break;
        }
        case 6: {
            com.yy.imui.ui.ChatDetailActivity.DetailObservable data = mData;
            // data can be null
            boolean dataNonNull = (data != null);
            view = callbackArg_0;
            if (dataNonNull) {
                data.clearMsg(view);
            }
            break;
        }
        case 7: {
            com.yy.imui.ui.ChatDetailActivity.DetailObservable data = mData;
            // data can be null
            boolean dataNonNull = (data != null);
            view = callbackArg_0;
            if (dataNonNull) {
                data.deleteAndExitGroup(view);
            }
            break;
        }
        } // switch
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included header observes with the same lifecycle as this
        // binding.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of "data"
        if (1 == variableId) {
            setData((com.yy.imui.ui.ChatDetailActivity.DetailObservable) variable);
        }
        else {
            // Any id other than 1 returns false, telling the caller this binding has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.yy.imui.ui.ChatDetailActivity.DetailObservable Data) {
        // Registers Data as local field 0 so its property changes arrive in onFieldChange with
        // localFieldId 0, replacing any earlier registration.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Flag 0 lies inside both the 0xb and 0xd masks, so a new data object re-reads both
            // title and displayName.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.yy.imui.ui.ChatDetailActivity.DetailObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.yy.imui.ui.ChatDetailActivity.DetailObservable Data, int fieldId) {
        // BR._all marks the whole object dirty (0x1); field 3 marks only title (0x2) and field 2
        // only displayName (0x4); a true result means the change affects this binding.
        if (fieldId == com.yy.imui.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes that arrive while binding set
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // data.displayName
        java.lang.String dataDisplayName = null;
        // data.title
        java.lang.String dataTitle = null;
        // data
        com.yy.imui.ui.ChatDetailActivity.DetailObservable data = mData;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers flags 0, 2 and 3. A title-only change sets 0x2, and 0x2 & 0xd = 0, so
            // displayName is neither read nor rewritten, while 0x2 & 0xb = 0x2 updates the title.
            if ((dirtyFlags & 0xdL) != 0) {
                if (data != null) {
                    // read data.displayName
                    dataDisplayName = data.displayName;
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (data != null) {
                    // read data.title
                    dataTitle = data.title;
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // If data is null, dataTitle stays null and that null is written; the text is made
            // visible either way.
            this.mboundView1.binding.textRight.setText(dataTitle);
            this.mboundView1.binding.textRight.setVisibility(View.VISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView2.binding.textRight.setText(dataDisplayName);
            this.mboundView2.binding.textRight.setVisibility(View.VISIBLE);
        }
        // Only invalidateAll sets 0x8, so listeners are attached on a full rebind and not on every
        // data change.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewUtils.setSafeClickListener(this.mboundView1, mCallback1);
            ViewUtils.setSafeClickListener(this.mboundView2, mCallback2);
            ViewUtils.setSafeClickListener(this.mboundView3, mCallback3);
            ViewUtils.setSafeClickListener(this.mboundView6, mCallback6);
            ViewUtils.setSafeClickListener(this.tccMsgMute, mCallback5);
            ViewUtils.setSafeClickListener(this.tccStickyTop, mCallback4);
            ViewUtils.setSafeClickListener(this.tvDeleteExit, mCallback7);
        }
        // The header's own bindings run after this binding's.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.title
        flag 2 (0x4L): data.displayName
        flag 3 (0x8L): null
    flag mapping end*/
}
