/*
 * Concrete binding for cell_dialogue_out_text, with no included layouts. mapBindings fills a
 * 7-slot array, with the root LinearLayout in slot 0 and the six views with ids in slots 1 to 6.
 * The ViewStub is wrapped in a ViewStubProxy before being passed up. A single dirty flag is the
 * only state, and executing bindings reaches the stub's binding only once the stub has been
 * inflated.
 */
package com.yy.imui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.yy.imui.R;

public class CellDialogueOutTextBindingImpl extends CellDialogueOutTextBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Holds -1 before construction, 1 after invalidateAll and 0 after executeBindings; every access
   * is guarded by synchronized(this).
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.stub_state, 1);
    sViewsWithIds.put(R.id.name, 2);
    sViewsWithIds.put(R.id.blur_view, 3);
    sViewsWithIds.put(R.id.text, 4);
    sViewsWithIds.put(R.id.image_audio, 5);
    sViewsWithIds.put(R.id.avatar, 6);
  }

  public CellDialogueOutTextBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private CellDialogueOutTextBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (eightbitlab.com.blurview.BlurView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , new ViewStubProxy((ViewStub) bindings[1])
        , (com.yy.comm.widget.TypedTextView) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Lets the proxy link the stub's own binding to this one when the stub inflates.
    stubState.setContainingBinding(this);
    setRootTag(root);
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
    // Only this binding's own flag is checked; the stub's binding is not consulted.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so nothing is stored and every id is reported as set.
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
    // Before the stub inflates it has no binding, so nothing happens beyond clearing the flag.
    if (this.stubState.getBinding() != null) {
      executeBindingsOn(this.stubState.getBinding());
    }
  }
}
