/*
 * Maps the activity_userinfo layout onto twenty-one typed child views plus the ConstraintLayout
 * root. inflate builds the tree and passes it to bind. bind resolves the views one by one in a
 * fixed order, casting each to its declared class, and hands them to the private constructor.
 * Three of the views are held as plain View, so they accept any view class under their ids. Every
 * other field demands its exact class or a subclass. No instance exists unless all lookups
 * succeed, so every public field is non-null once bind returns.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeImageView;
import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityUserinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btFollow;

  @NonNull
  public final ConstraintLayout conInfo;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ShapeImageView imgHead;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgMsg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linFans;

  @NonNull
  public final LinearLayout linFollow;

  @NonNull
  public final LinearLayout linLikes;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final TextView tvUserDesc;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View vDe1;

  @NonNull
  public final View vDe2;

  @NonNull
  public final View vDe3;

  /**
   * Private, with twenty-two non-null parameters; bind is the only caller and supplies them in
   * declaration order.
   */
  private ActivityUserinfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btFollow,
      @NonNull ConstraintLayout conInfo, @NonNull ImageView imgBg, @NonNull ShapeImageView imgHead,
      @NonNull ImageView imgMore, @NonNull ImageView imgMsg, @NonNull ImageView ivBack,
      @NonNull LinearLayout linFans, @NonNull LinearLayout linFollow,
      @NonNull LinearLayout linLikes, @NonNull Toolbar toolbar, @NonNull TextView tvFans,
      @NonNull TextView tvFollow, @NonNull TextView tvId, @NonNull TextView tvIp,
      @NonNull TextView tvLikes, @NonNull TextView tvUserDesc, @NonNull TextView tvUserName,
      @NonNull View vDe1, @NonNull View vDe2, @NonNull View vDe3) {
    this.rootView = rootView;
    this.btFollow = btFollow;
    this.conInfo = conInfo;
    this.imgBg = imgBg;
    this.imgHead = imgHead;
    this.imgMore = imgMore;
    this.imgMsg = imgMsg;
    this.ivBack = ivBack;
    this.linFans = linFans;
    this.linFollow = linFollow;
    this.linLikes = linLikes;
    this.toolbar = toolbar;
    this.tvFans = tvFans;
    this.tvFollow = tvFollow;
    this.tvId = tvId;
    this.tvIp = tvIp;
    this.tvLikes = tvLikes;
    this.tvUserDesc = tvUserDesc;
    this.tvUserName = tvUserName;
    this.vDe1 = vDe1;
    this.vDe2 = vDe2;
    this.vDe3 = vDe3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the returned tree has no parent and unresolved
    // root layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the root by hand. A true attachToParent with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Every failed lookup breaks out of this block to the error path after it, skipping the
    // constructor call.
    missingId: {
      // Checks run in the listed order, twenty-one in all. If bt_follow and v_de3 are both
      // missing, only bt_follow is reported, because the first break ends the search.
      id = R.id.bt_follow;
      TextView btFollow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btFollow == null) {
        break missingId;
      }

      id = R.id.con_info;
      ConstraintLayout conInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conInfo == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_head;
      ShapeImageView imgHead = (ShapeImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_msg;
      ImageView imgMsg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMsg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lin_fans;
      // linFans, linFollow and linLikes must be LinearLayout or a subclass; another ViewGroup type
      // at these ids throws ClassCastException.
      LinearLayout linFans = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linFans == null) {
        break missingId;
      }

      id = R.id.lin_follow;
      LinearLayout linFollow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linFollow == null) {
        break missingId;
      }

      id = R.id.lin_likes;
      LinearLayout linLikes = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linLikes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_likes;
      TextView tvLikes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
        break missingId;
      }

      id = R.id.tv_user_desc;
      TextView tvUserDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserDesc == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v_de1;
      // No cast is applied, so the only way this lookup fails is a null result.
      View vDe1 = ViewBindings.findChildViewById(rootView, id);
      if (vDe1 == null) {
        break missingId;
      }

      id = R.id.v_de2;
      View vDe2 = ViewBindings.findChildViewById(rootView, id);
      if (vDe2 == null) {
        break missingId;
      }

      id = R.id.v_de3;
      View vDe3 = ViewBindings.findChildViewById(rootView, id);
      if (vDe3 == null) {
        break missingId;
      }

      // The root cast comes last, so a tree with a non-ConstraintLayout top but all children
      // present fails here with ClassCastException.
      return new ActivityUserinfoBinding((ConstraintLayout) rootView, btFollow, conInfo, imgBg,
          imgHead, imgMore, imgMsg, ivBack, linFans, linFollow, linLikes, toolbar, tvFans, tvFollow,
          tvId, tvIp, tvLikes, tvUserDesc, tvUserName, vDe1, vDe2, vDe3);
    }
    // Turns the failing id back into its resource name, for example one ending in :id/tv_ip, for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException rather than a null binding, so there is no partially
    // bound result to guard against.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
