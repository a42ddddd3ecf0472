/*
 * Abstract data-binding base for the layout_text_item layout, holding ten non-null view references
 * passed in by a subclass constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.layout_text_item. Both bind overloads end in the
 * library's bind(component, view, layoutId), whose result is cast to this type.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yy.comm.R;

public abstract class LayoutTextItemBinding extends ViewDataBinding {
  @NonNull
  public final View divide;

  @NonNull
  public final EditText editTextInput;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textBadge;

  @NonNull
  public final TextView textItemSub;

  @NonNull
  public final TextView textRight;

  @NonNull
  public final TextView textTitle;

  public LayoutTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divide, EditText editTextInput, ImageView image, LinearLayout layoutRight,
      LinearLayout layoutTitle, ProgressBar progressBar, TextView textBadge, TextView textItemSub,
      TextView textRight, TextView textTitle) {
    // The binding component, the root and the count of observed local fields go to the library
    // base first; the final view fields are then set once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.divide = divide;
    this.editTextInput = editTextInput;
    this.image = image;
    this.layoutRight = layoutRight;
    this.layoutTitle = layoutTitle;
    this.progressBar = progressBar;
    this.textBadge = textBadge;
    this.textItemSub = textItemSub;
    this.textRight = textRight;
    this.textTitle = textTitle;
  }

  @NonNull
  public static LayoutTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null component, which the deprecated overload turns into a null parent with
    // attachToParent false, so the returned root is detached.
    return inflate(inflater, null);
  }

  @NonNull
  public static LayoutTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument form with no binding component.
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  @Deprecated
  public static LayoutTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id is fixed, so callers choose only the parent, whether to attach and the
    // component.
    return ViewDataBinding.<LayoutTextItemBinding>inflateInternal(inflater, R.layout.layout_text_item, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static LayoutTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTextItemBinding>inflateInternal(inflater, R.layout.layout_text_item, null, false, component);
  }

  public static LayoutTextItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from layout_text_item, with no binding component.
    return bind(view, null);
  }

  @Deprecated
  public static LayoutTextItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a general ViewDataBinding, hence the cast.
    return (LayoutTextItemBinding)bind(component, view, R.layout.layout_text_item);
  }
}
