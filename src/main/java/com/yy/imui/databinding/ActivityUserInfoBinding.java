/*
 * Defines the public face of the user profile binding: eighteen view references and one variable,
 * a UserInfoActivity.ClickHandler held in mData. A concrete subclass implements setData, and
 * getData reads mData back. Creation goes through the static inflate and bind methods, which hand
 * the activity_user_info layout resource to ViewDataBinding and cast the result to this type.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;
import com.yy.imui.ui.user.UserInfoActivity;
import com.yy.imui.ui.widget.TextItemCell;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUserinfoSendmsg;

  @NonNull
  public final ImageView ivUserinfoAvatar;

  @NonNull
  public final LinearLayout layoutUserinfoDescription;

  @NonNull
  public final LinearLayout layoutUserinfoPhone;

  @NonNull
  public final LinearLayout layoutUserinfoRemark;

  /**
   * The separator lines are typed as plain View.
   */
  @NonNull
  public final View lineUserinfoDescriptionSeperator;

  @NonNull
  public final View lineUserinfoPhone2Seperator;

  /**
   * The five TextItemCell rows are the project's own widget type, not a framework view.
   */
  @NonNull
  public final TextItemCell ticUserinfoBlock;

  @NonNull
  public final TextItemCell ticUserinfoDelete;

  @NonNull
  public final TextItemCell ticUserinfoRemark;

  @NonNull
  public final TextItemCell ticUserinfoSendcontactcard;

  @NonNull
  public final TextItemCell ticUserinfoVoicechat;

  @NonNull
  public final TextView tvUserinfoDescription;

  @NonNull
  public final TextView tvUserinfoGroupalias;

  @NonNull
  public final TextView tvUserinfoName;

  @NonNull
  public final TextView tvUserinfoNickname;

  @NonNull
  public final TextView tvUserinfoPhone1;

  @NonNull
  public final TextView tvUserinfoPhone2;

  /**
   * Protected so the subclass's setData can write it; it stays null until set, and getData then
   * returns null.
   */
  protected UserInfoActivity.ClickHandler mData;

  /**
   * The subclass must pass the views in this order, since each parameter is assigned to the field
   * of the same name.
   */
  public ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnUserinfoSendmsg, ImageView ivUserinfoAvatar,
      LinearLayout layoutUserinfoDescription, LinearLayout layoutUserinfoPhone,
      LinearLayout layoutUserinfoRemark, View lineUserinfoDescriptionSeperator,
      View lineUserinfoPhone2Seperator, TextItemCell ticUserinfoBlock,
      TextItemCell ticUserinfoDelete, TextItemCell ticUserinfoRemark,
      TextItemCell ticUserinfoSendcontactcard, TextItemCell ticUserinfoVoicechat,
      TextView tvUserinfoDescription, TextView tvUserinfoGroupalias, TextView tvUserinfoName,
      TextView tvUserinfoNickname, TextView tvUserinfoPhone1, TextView tvUserinfoPhone2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUserinfoSendmsg = btnUserinfoSendmsg;
    this.ivUserinfoAvatar = ivUserinfoAvatar;
    this.layoutUserinfoDescription = layoutUserinfoDescription;
    this.layoutUserinfoPhone = layoutUserinfoPhone;
    this.layoutUserinfoRemark = layoutUserinfoRemark;
    this.lineUserinfoDescriptionSeperator = lineUserinfoDescriptionSeperator;
    this.lineUserinfoPhone2Seperator = lineUserinfoPhone2Seperator;
    this.ticUserinfoBlock = ticUserinfoBlock;
    this.ticUserinfoDelete = ticUserinfoDelete;
    this.ticUserinfoRemark = ticUserinfoRemark;
    this.ticUserinfoSendcontactcard = ticUserinfoSendcontactcard;
    this.ticUserinfoVoicechat = ticUserinfoVoicechat;
    this.tvUserinfoDescription = tvUserinfoDescription;
    this.tvUserinfoGroupalias = tvUserinfoGroupalias;
    this.tvUserinfoName = tvUserinfoName;
    this.tvUserinfoNickname = tvUserinfoNickname;
    this.tvUserinfoPhone1 = tvUserinfoPhone1;
    this.tvUserinfoPhone2 = tvUserinfoPhone2;
  }

  /**
   * Implemented by the concrete subclass; getData returns whatever that implementation leaves in
   * mData.
   */
  public abstract void setData(@Nullable UserInfoActivity.ClickHandler data);

  @Nullable
  public UserInfoActivity.ClickHandler getData() {
    return mData;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null component, so the layout is inflated with no parent and left
    // unattached.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes a null component, which falls back to the library's default component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_user_info and returns its binding, typed through the
    // generic argument.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, with no component.
   */
  public static ActivityUserInfoBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for activity_user_info is of this type.
    return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
  }
}
