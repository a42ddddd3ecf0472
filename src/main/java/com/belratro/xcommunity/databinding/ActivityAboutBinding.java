/*
 * Gives typed references to the views of the activity_about layout, so callers do not repeat
 * findViewById lookups. inflate creates the layout, optionally attaches it, then passes the root
 * to bind. bind looks up fourteen child views by id in a fixed order and builds the binding from
 * them. If any view is missing, bind throws a NullPointerException naming the first absent id, so
 * a layout edit that drops or renames one of these ids fails at bind time. The root itself must be
 * a ConstraintLayout, because bind casts it.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The layout root handed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout conPrivacyProtectionAgreement;

  public final ConstraintLayout conUserAgreement;

  public final ConstraintLayout conUserLogoutAgreement;

  public final ImageView imgGo1;

  public final ImageView imgGo2;

  public final ImageView imgGo3;

  public final ImageView ivBack;

  public final ShapeLinearLayout lin2;

  public final Toolbar toolbar;

  public final TextView tvAppname;

  public final TextView tvBeian;

  public final TextView tvContactCustomerService;

  public final TextView tvTitle;

  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private ActivityAboutBinding(ConstraintLayout rootView,
      ConstraintLayout conPrivacyProtectionAgreement,
      ConstraintLayout conUserAgreement,
      ConstraintLayout conUserLogoutAgreement, ImageView imgGo1,
      ImageView imgGo2, ImageView imgGo3, ImageView ivBack,
      ShapeLinearLayout lin2, Toolbar toolbar, TextView tvAppname,
      TextView tvBeian, TextView tvContactCustomerService,
      TextView tvTitle, TextView tvVersion) {
    this.rootView = rootView;
    this.conPrivacyProtectionAgreement = conPrivacyProtectionAgreement;
    this.conUserAgreement = conUserAgreement;
    this.conUserLogoutAgreement = conUserLogoutAgreement;
    this.imgGo1 = imgGo1;
    this.imgGo2 = imgGo2;
    this.imgGo3 = imgGo3;
    this.ivBack = ivBack;
    this.lin2 = lin2;
    this.toolbar = toolbar;
    this.tvAppname = tvAppname;
    this.tvBeian = tvBeian;
    this.tvContactCustomerService = tvContactCustomerService;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete type
   * without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from the XML are not resolved against
   * any container.
   */
  public static ActivityAboutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAboutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent still supplies layout params for the root and
    // bind receives the layout root instead of the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAboutBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed; for
      // example, if con_privacy_protection_agreement is found but con_user_agreement is not, id
      // ends as R.id.con_user_agreement.
      id = R.id.con_privacy_protection_agreement;
      // The lookup searches below rootView. If the view with this id has another type, the cast
      // throws a ClassCastException rather than breaking out.
      ConstraintLayout conPrivacyProtectionAgreement = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conPrivacyProtectionAgreement == null) {
        break missingId;
      }

      id = R.id.con_user_agreement;
      ConstraintLayout conUserAgreement = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conUserAgreement == null) {
        break missingId;
      }

      id = R.id.con_user_logout_agreement;
      ConstraintLayout conUserLogoutAgreement = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conUserLogoutAgreement == null) {
        break missingId;
      }

      id = R.id.img_go1;
      ImageView imgGo1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgGo1 == null) {
        break missingId;
      }

      id = R.id.img_go2;
      ImageView imgGo2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgGo2 == null) {
        break missingId;
      }

      id = R.id.img_go3;
      ImageView imgGo3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgGo3 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lin2;
      ShapeLinearLayout lin2 = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_appname;
      TextView tvAppname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppname == null) {
        break missingId;
      }

      id = R.id.tv_beian;
      TextView tvBeian = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBeian == null) {
        break missingId;
      }

      id = R.id.tv_contact_customer_service;
      TextView tvContactCustomerService = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContactCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // All fourteen lookups succeeded. The cast of rootView fails with a ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityAboutBinding((ConstraintLayout) rootView, conPrivacyProtectionAgreement,
          conUserAgreement, conUserLogoutAgreement, imgGo1, imgGo2, imgGo3, ivBack, lin2, toolbar,
          tvAppname, tvBeian, tvContactCustomerService, tvTitle, tvVersion);
    }
    // getResourceName gives the full resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Control reaches here only through a break, so a required view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
