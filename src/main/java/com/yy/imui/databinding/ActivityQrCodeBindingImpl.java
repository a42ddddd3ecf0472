/*
 * Concrete binding for activity_qr_code, whose layout includes header_view with its own binding.
 * The static tables tell ViewDataBinding.mapBindings where each view lands in a 12-slot array.
 * Slot 0 holds the root LinearLayout, slot 1 the header binding, and slots 2 to 11 the views with
 * ids, which the constructor passes up to ActivityQrCodeBinding. The layout binds no variables, so
 * a dirty flag is the only state, and invalidation and execution pass through to the header
 * binding.
 */
package com.yy.imui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.yy.comm.databinding.HeaderViewBinding;
import com.yy.imui.R;

public class ActivityQrCodeBindingImpl extends ActivityQrCodeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * -1 marks everything dirty before the constructor runs; invalidateAll then sets it to 1 and
   * executeBindings sets it to 0. All access is synchronized on this.
   */
  private long mDirtyFlags = -1L;

  /**
   * Despite the name, this holds the included header binding from slot 1, not the root view.
   */
  @Nullable
  private final HeaderViewBinding mboundView0;
  @NonNull
  private final LinearLayout mboundView01;

  static {
    // 12 matches the slot count passed to mapBindings. Only slot 0, the root, has an include, with
    // header_view placed at slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(0, 
            new String[] {"header_view"},
            new int[] {1},
            new int[] {com.yy.comm.R.layout.header_view});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.root_qrcode_show, 2);
    sViewsWithIds.put(R.id.iv_qrcode_info_avatar, 3);
    sViewsWithIds.put(R.id.tv_qrcode_info_name, 4);
    sViewsWithIds.put(R.id.iv_qrcode_info_qrcode, 5);
    sViewsWithIds.put(R.id.tv_qrcode_info_disabletips, 6);
    sViewsWithIds.put(R.id.layout_qrcode_info_disable, 7);
    sViewsWithIds.put(R.id.tv_qrcode_info_disable_title, 8);
    sViewsWithIds.put(R.id.tv_qrcode_info_disable_tips, 9);
    sViewsWithIds.put(R.id.tv_qrcode_info_tips, 10);
    sViewsWithIds.put(R.id.btn_qrcode_info_invite, 11);
  }

  public ActivityQrCodeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityQrCodeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[11]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[10]
        );
    this.mboundView0 = (HeaderViewBinding) bindings[1];
    // Registers the header as a child binding so that lifecycle and rebind requests reach it.
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (LinearLayout) bindings[0];
    // Clears the layout tag on the root view once it has been mapped.
    this.mboundView01.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Invalidates the header too, so both bindings report pending work until executeBindings runs.
    mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so nothing is stored and every id is reported as set.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView0.setLifecycleOwner(lifecycleOwner);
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
    // Only the included header has bindings to run.
    executeBindingsOn(mboundView0);
  }
}
