/*
 * Binds fou_item_loading_empty, a FrameLayout root holding a button, a LinearLayout container, an
 * image, a progress bar, a text view and a ViewStub. inflate creates the tree, and bind collects
 * all six children, failing on the first absent one in field order. Because the ViewStub is
 * captured as it stands at bind time, bind must run while the stub is still in the hierarchy.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;

public final class FouItemLoadingEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView text;

  /**
   * Refers to the stub itself; ViewStub.inflate replaces the stub in its parent with the inflated
   * layout and returns that new view, so this field keeps pointing at the stub afterwards.
   */
  @NonNull
  public final ViewStub vsSystemUpgrade;

  private FouItemLoadingEmptyBinding(@NonNull FrameLayout rootView, @NonNull Button btnOk,
      @NonNull LinearLayout container, @NonNull ImageView image, @NonNull ProgressBar pbLoading,
      @NonNull TextView text, @NonNull ViewStub vsSystemUpgrade) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.container = container;
    this.image = image;
    this.pbLoading = pbLoading;
    this.text = text;
    this.vsSystemUpgrade = vsSystemUpgrade;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FouItemLoadingEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FouItemLoadingEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attaching is left to the addView call that follows.
    View root = inflater.inflate(R.layout.fou_item_loading_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FouItemLoadingEmptyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.vs_system_upgrade;
      // An inflated ViewStub is no longer a child of this root, so binding a root whose stub was
      // already inflated finds no ViewStub here.
      ViewStub vsSystemUpgrade = rootView.findViewById(id);
      if (vsSystemUpgrade == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of any other type fails with ClassCastException.
      return new FouItemLoadingEmptyBinding((FrameLayout) rootView, btnOk, container, image,
          pbLoading, text, vsSystemUpgrade);
    }
    // For example, a layout lacking pb_loading passes the btn_ok, container and image checks,
    // leaves id at R.id.pb_loading, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
