/*
 * Declares the data-binding base for the cell_dialog_item layout: thirteen public view references,
 * plus static inflate and bind factories. Each factory delegates to ViewDataBinding, which
 * inflates or maps the layout and returns an instance. Because this class is abstract, that
 * instance is always a subclass, such as CellDialogItemBindingImpl, which passes the views into
 * the constructor. The overloads without a component pass null for it and forward to the
 * deprecated overloads that take one.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;

import org.belrovo.libeasyemoji.emojicon.EmojiconTextView;

public abstract class CellDialogItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageDialogAvatar;

  @NonNull
  public final ImageView ivDialogCellBurnAfterRead;

  @NonNull
  public final ImageView ivDialogCellGroup;

  @NonNull
  public final ImageView ivDialogCellMsgstatus;

  @NonNull
  public final ImageView ivDialogCellMute;

  @NonNull
  public final ImageView ivDialogCellNotify;

  @NonNull
  public final FrameLayout layoutDialogCellNotify;

  @NonNull
  public final TextView tvDialogCellAuthor;

  @NonNull
  public final EmojiconTextView tvDialogCellContent;

  @NonNull
  public final TextView tvDialogCellNumber;

  @NonNull
  public final TextView tvDialogCellReference;

  @NonNull
  public final TextView tvDialogCellTime;

  @NonNull
  public final EmojiconTextView tvDialogCellTitle;

  /**
   * Parameters are in alphabetical name order, and subclasses must pass views in exactly this
   * order. _localFieldCount goes to ViewDataBinding as the number of observed fields the binding
   * tracks.
   */
  public CellDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageDialogAvatar, ImageView ivDialogCellBurnAfterRead, ImageView ivDialogCellGroup,
      ImageView ivDialogCellMsgstatus, ImageView ivDialogCellMute, ImageView ivDialogCellNotify,
      FrameLayout layoutDialogCellNotify, TextView tvDialogCellAuthor,
      EmojiconTextView tvDialogCellContent, TextView tvDialogCellNumber,
      TextView tvDialogCellReference, TextView tvDialogCellTime,
      EmojiconTextView tvDialogCellTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageDialogAvatar = imageDialogAvatar;
    this.ivDialogCellBurnAfterRead = ivDialogCellBurnAfterRead;
    this.ivDialogCellGroup = ivDialogCellGroup;
    this.ivDialogCellMsgstatus = ivDialogCellMsgstatus;
    this.ivDialogCellMute = ivDialogCellMute;
    this.ivDialogCellNotify = ivDialogCellNotify;
    this.layoutDialogCellNotify = layoutDialogCellNotify;
    this.tvDialogCellAuthor = tvDialogCellAuthor;
    this.tvDialogCellContent = tvDialogCellContent;
    this.tvDialogCellNumber = tvDialogCellNumber;
    this.tvDialogCellReference = tvDialogCellReference;
    this.tvDialogCellTime = tvDialogCellTime;
    this.tvDialogCellTitle = tvDialogCellTitle;
  }

  @NonNull
  public static CellDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null component, which in turn means no parent and no attachment.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static CellDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates R.layout.cell_dialog_item through the data binding library; the generic type only
    // fixes the return type and does not check the concrete class.
    return ViewDataBinding.<CellDialogItemBinding>inflateInternal(inflater, R.layout.cell_dialog_item, null, false, component);
  }

  @NonNull
  public static CellDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the parent and attach choice but drops the component by passing null.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static CellDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as they do in LayoutInflater.inflate, and the library builds
    // the binding on the resulting view.
    return ViewDataBinding.<CellDialogItemBinding>inflateInternal(inflater, R.layout.cell_dialog_item, root, attachToRoot, component);
  }

  @NonNull
  public static CellDialogItemBinding bind(@NonNull View view) {
    // Binds an existing view tree with a null component.
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static CellDialogItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the static ViewDataBinding.bind which binding to create for the view.
    // The cast assumes the view was inflated from cell_dialog_item.
    return (CellDialogItemBinding)bind(component, view, R.layout.cell_dialog_item);
  }
}
