/*
 * Abstract data binding for the dialog_my_qrcode layout. It gives typed access to an avatar, a QR
 * code image, name and tips text, and a disable panel with its own title and tips text. The static
 * inflate and bind overloads all delegate to ViewDataBinding with R.layout.dialog_my_qrcode. The
 * library then builds DialogMyQrcodeBindingImpl, which resolves each view and passes it to the
 * constructor. rootQrcodeShow is the layout's root view rather than a looked-up child.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;

public abstract class DialogMyQrcodeBinding extends ViewDataBinding {
    /**
     * Parameters come in alphabetical order of field name, not layout order.
     * DialogMyQrcodeBindingImpl maps array slots onto them, for example bindings[6] to
     * tvQrcodeInfoDisableTips and bindings[0] to rootQrcodeShow.
     */
    public DialogMyQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivQrcodeInfoAvatar, ImageView ivQrcodeInfoQrcode,
            LinearLayout layoutQrcodeInfoDisable, LinearLayout rootQrcodeShow,
            TextView tvQrcodeInfoDisableTips, TextView tvQrcodeInfoDisableTitle,
            TextView tvQrcodeInfoName, TextView tvQrcodeInfoTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivQrcodeInfoAvatar = ivQrcodeInfoAvatar;
        this.ivQrcodeInfoQrcode = ivQrcodeInfoQrcode;
        this.layoutQrcodeInfoDisable = layoutQrcodeInfoDisable;
        this.rootQrcodeShow = rootQrcodeShow;
        this.tvQrcodeInfoDisableTips = tvQrcodeInfoDisableTips;
        this.tvQrcodeInfoDisableTitle = tvQrcodeInfoDisableTitle;
        this.tvQrcodeInfoName = tvQrcodeInfoName;
        this.tvQrcodeInfoTips = tvQrcodeInfoTips;
    }

    @NonNull
    public final ImageView ivQrcodeInfoAvatar;

    @NonNull
    public final ImageView ivQrcodeInfoQrcode;

    @NonNull
    public final LinearLayout layoutQrcodeInfoDisable;

    /**
     * Comes from slot 0 of the mapped array, which is the root of the inflated layout.
     */
    @NonNull
    public final LinearLayout rootQrcodeShow;

    @NonNull
    public final TextView tvQrcodeInfoDisableTips;

    @NonNull
    public final TextView tvQrcodeInfoDisableTitle;

    @NonNull
    public final TextView tvQrcodeInfoName;

    @NonNull
    public final TextView tvQrcodeInfoTips;

    @NonNull
    public static DialogMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes a null component; the deprecated four-argument overload is the only way to supply
        // one.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static DialogMyQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Neither a parent nor attachment, so the root gets no layout params from a parent.
        return inflate(inflater, null);
    }

    @NonNull
    public static DialogMyQrcodeBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static DialogMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A true attachToRoot requires a non-null root.
        return ViewDataBinding.<DialogMyQrcodeBinding>inflateInternal(inflater, R.layout.dialog_my_qrcode, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogMyQrcodeBinding>inflateInternal(inflater, R.layout.dialog_my_qrcode, null, false, component);
    }

    @Deprecated
    public static DialogMyQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library choose the binding class; the cast fails for a view
        // inflated from another layout.
        return (DialogMyQrcodeBinding)bind(component, view, R.layout.dialog_my_qrcode);
    }
}
