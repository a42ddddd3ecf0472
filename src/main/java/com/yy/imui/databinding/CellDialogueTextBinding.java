/*
 * Declares the data-binding base for cell_dialogue_text, with five public view references,
 * including a BlurView and a TypedTextView. The static inflate and bind overloads forward to
 * ViewDataBinding with this layout's id and return the library-created instance. Because the class
 * is abstract, that instance is a subclass that supplies the views through the constructor.
 * Overloads without a component pass null.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import eightbitlab.com.blurview.BlurView;

import com.yy.comm.widget.TypedTextView;
import com.yy.imui.R;

public abstract class CellDialogueTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageAudio;

  @NonNull
  public final TypedTextView text;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TextView name;

  /**
   * Parameters are alphabetical. Fields are assigned in a different order, which has no effect
   * because each assignment only stores its argument.
   */
  public CellDialogueTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar,
      BlurView blurView,
      ImageView imageAudio,
      TextView name,
      TypedTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.blurView = blurView;
    this.avatar = avatar;
    this.imageAudio = imageAudio;
    this.text = text;
  }

  @NonNull
  public static CellDialogueTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null component, which means no parent and no attachment.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static CellDialogueTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates R.layout.cell_dialogue_text and lets the data binding library create the matching
    // binding.
    return ViewDataBinding.<CellDialogueTextBinding>inflateInternal(inflater, R.layout.cell_dialogue_text, null, false, component);
  }

  @NonNull
  public static CellDialogueTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Drops only the component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static CellDialogueTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellDialogueTextBinding>inflateInternal(inflater, R.layout.cell_dialogue_text, root, attachToRoot, component);
  }

  @NonNull
  public static CellDialogueTextBinding bind(@NonNull View view) {
    // Wraps a view tree that already exists, without a component.
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static CellDialogueTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding to build, and the cast assumes the view really came from
    // cell_dialogue_text.
    return (CellDialogueTextBinding)bind(component, view, R.layout.cell_dialogue_text);
  }
}
