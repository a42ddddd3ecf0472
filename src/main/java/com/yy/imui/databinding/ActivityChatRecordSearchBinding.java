/*
 * Declares the typed view fields of the chat record search layout and the static entry points that
 * inflate or bind it through the data binding library. ActivityChatRecordSearchBindingImpl
 * supplies the views to the constructor and handles rebinding. Every inflate overload ends in
 * inflateInternal with activity_chat_record_search, and both bind overloads end in
 * ViewDataBinding.bind with that same layout id.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;

public abstract class ActivityChatRecordSearchBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final RelativeLayout empty;

  @NonNull
  public final EditText etSearchInput;

  @NonNull
  public final ImageView imgSearchDel;

  @NonNull
  public final ImageView imgSearchIcon;

  @NonNull
  public final TextView placeholderView;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final TextView searchFile;

  @NonNull
  public final TextView searchGroupMember;

  @NonNull
  public final TextView searchImage;

  @NonNull
  public final TextView searchKey;

  @NonNull
  public final TextView searchLink1;

  @NonNull
  public final TextView searchLink2;

  @NonNull
  public final LinearLayout searchNav;

  @NonNull
  public final TextView tvSearchCancel;

  @NonNull
  public final TextView tvTitleKey;

  /**
   * The fields are filled positionally from the subclass's cast bindings array, so the parameter
   * order here must match the subclass's argument order. _localFieldCount is the number of
   * observed fields, which the implementation passes as 0.
   */
  public ActivityChatRecordSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout content, RelativeLayout empty, EditText etSearchInput, ImageView imgSearchDel,
      ImageView imgSearchIcon, TextView placeholderView, RelativeLayout searchBar,
      TextView searchFile, TextView searchGroupMember, TextView searchImage, TextView searchKey,
      TextView searchLink1, TextView searchLink2, LinearLayout searchNav, TextView tvSearchCancel,
      TextView tvTitleKey) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.empty = empty;
    this.etSearchInput = etSearchInput;
    this.imgSearchDel = imgSearchDel;
    this.imgSearchIcon = imgSearchIcon;
    this.placeholderView = placeholderView;
    this.searchBar = searchBar;
    this.searchFile = searchFile;
    this.searchGroupMember = searchGroupMember;
    this.searchImage = searchImage;
    this.searchKey = searchKey;
    this.searchLink1 = searchLink1;
    this.searchLink2 = searchLink2;
    this.searchNav = searchNav;
    this.tvSearchCancel = tvSearchCancel;
    this.tvTitleKey = tvTitleKey;
  }

  @NonNull
  public static ActivityChatRecordSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the deprecated (inflater, component) overload with a null component. The root
    // comes back unattached and the default binding component is used.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityChatRecordSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes a null component, so attachToRoot and root are the only choices the caller makes.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityChatRecordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding cast to this type. When
    // attachToRoot is true, root becomes the parent of the inflated tree.
    return ViewDataBinding.<ActivityChatRecordSearchBinding>inflateInternal(inflater, R.layout.activity_chat_record_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityChatRecordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the inflated tree has no parent and gets no layout
    // params from one.
    return ViewDataBinding.<ActivityChatRecordSearchBinding>inflateInternal(inflater, R.layout.activity_chat_record_search, null, false, component);
  }

  public static ActivityChatRecordSearchBinding bind(@NonNull View view) {
    // Uses the default binding component by passing null.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityChatRecordSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding for this view and layout id. The cast narrows its
    // ViewDataBinding result to this type.
    return (ActivityChatRecordSearchBinding)bind(component, view, R.layout.activity_chat_record_search);
  }
}
