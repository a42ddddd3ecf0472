/*
 * Binds the views of the fragment_mine layout to typed fields, so callers reach them without their
 * own findViewById calls. Both inflate overloads build the layout and hand its root to bind. bind
 * looks up thirty child ids in a fixed order, casts each view to its field type and passes them
 * all to the private constructor. If any lookup returns null, bind stops at that id and throws, so
 * a binding object exists only when every field is filled. The CoordinatorLayout root is reached
 * through getRoot, not through a public field.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.belratro.xcommunity.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind obtains it by casting the view it is given, and
   * that cast runs only after all thirty children have been found.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout conCharge;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ShapeImageView imgHead;

  @NonNull
  public final ShapeImageView imgHead2;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final ImageView imgSetting2;

  @NonNull
  public final LinearLayout linLikes;

  @NonNull
  public final LinearLayout linTitle;

  @NonNull
  public final FrameLayout navHostFragmentActivityMine;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBalance;

  /**
   * Named after the layout id tv_chaege_tips. The lookup in bind uses that id, so renaming the
   * field alone leaves the lookup unchanged, while renaming the id means changing both.
   */
  @NonNull
  public final TextView tvChaegeTips;

  @NonNull
  public final ShapeTextView tvCharge;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final ShapeTextView tvEditInfo;

  @NonNull
  public final ShapeTextView tvId;

  @NonNull
  public final ShapeTextView tvIp;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final TextView tvPlaying;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvUserDesc;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final CollapsingToolbarLayout vColl;

  /**
   * Declared only as View, so callers must cast it themselves to reach any widget-specific API.
   * Its lookup in bind accepts any view class with this id.
   */
  @NonNull
  public final View buttonFloatingAction;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final TextView tvDynamic;

  @NonNull
  public final TextView tvGoldBalance;

  @NonNull
  public final TextView tvStoneBalance;

  /**
   * A separate view from tvUserName, found under its own id tv_user_name2. Both ids must be
   * present for bind to succeed, just as imgHead2 and imgSetting2 must be present alongside
   * imgHead and imgSetting.
   */
  @NonNull
  public final TextView tvUserName2;

  /**
   * Private, so instances come only from bind after every lookup has passed, and no field is ever
   * null. The order of the assignments below has no effect, because nothing is read during
   * construction.
   */
  private FragmentMineBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ConstraintLayout conCharge, @NonNull ImageView imgBg,
      @NonNull ShapeImageView imgHead, @NonNull ShapeImageView imgHead2,
      @NonNull ImageView imgSetting, @NonNull ImageView imgSetting2,
      @NonNull LinearLayout linLikes, @NonNull LinearLayout linTitle,
      @NonNull FrameLayout navHostFragmentActivityMine, @NonNull Toolbar toolbar,
      @NonNull TextView tvBalance, @NonNull TextView tvChaegeTips, @NonNull ShapeTextView tvCharge,
      @NonNull TextView tvCollect, @NonNull ShapeTextView tvEditInfo, @NonNull ShapeTextView tvId,
      @NonNull ShapeTextView tvIp, @NonNull TextView tvLikes, @NonNull TextView tvPlaying,
      @NonNull TextView tvReply, @NonNull TextView tvUserDesc, @NonNull TextView tvUserName,
      @NonNull CollapsingToolbarLayout vColl,
      @NonNull View buttonFloatingAction,
      @NonNull ImageView imgEdit,
      @NonNull TextView tvDynamic,
      @NonNull TextView tvGoldBalance,
      @NonNull TextView tvStoneBalance,
      @NonNull TextView tvUserName2) {
    this.buttonFloatingAction = buttonFloatingAction;
    this.imgEdit = imgEdit;
    this.tvDynamic = tvDynamic;
    this.tvGoldBalance = tvGoldBalance;
    this.tvStoneBalance = tvStoneBalance;
    this.tvUserName2 = tvUserName2;
    this.rootView = rootView;
    this.appbar = appbar;
    this.conCharge = conCharge;
    this.imgBg = imgBg;
    this.imgHead = imgHead;
    this.imgHead2 = imgHead2;
    this.imgSetting = imgSetting;
    this.imgSetting2 = imgSetting2;
    this.linLikes = linLikes;
    this.linTitle = linTitle;
    this.navHostFragmentActivityMine = navHostFragmentActivityMine;
    this.toolbar = toolbar;
    this.tvBalance = tvBalance;
    this.tvChaegeTips = tvChaegeTips;
    this.tvCharge = tvCharge;
    this.tvCollect = tvCollect;
    this.tvEditInfo = tvEditInfo;
    this.tvId = tvId;
    this.tvIp = tvIp;
    this.tvLikes = tvLikes;
    this.tvPlaying = tvPlaying;
    this.tvReply = tvReply;
    this.tvUserDesc = tvUserDesc;
    this.tvUserName = tvUserName;
    this.vColl = vColl;
  }

  /**
   * Returns the same view object bind received, so it is identical to the view inflate produced or
   * to the one a caller passed to bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no container to produce layout
   * params from, and the root stays detached until a caller adds it.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes attach as false to the inflater, so parent only supplies layout params. The root
   * is then added by hand when attachToParent is true, which needs a non-null parent in that case.
   * bind runs on the root either way.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only a binding with all thirty children present is ever returned. Because the first null
   * breaks out at once, the exception names the earliest missing id in this order, even when later
   * ones are missing too. For example, if both img_bg and toolbar were absent, the message would
   * name img_bg.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.con_charge;
      ConstraintLayout conCharge = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conCharge == null) {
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

      id = R.id.img_head2;
      ShapeImageView imgHead2 = (ShapeImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHead2 == null) {
        break missingId;
      }

      id = R.id.img_setting;
      ImageView imgSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.img_setting2;
      ImageView imgSetting2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSetting2 == null) {
        break missingId;
      }

      id = R.id.lin_likes;
      LinearLayout linLikes = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linLikes == null) {
        break missingId;
      }

      id = R.id.lin_title;
      LinearLayout linTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linTitle == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment_activity_mine;
      FrameLayout navHostFragmentActivityMine = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentActivityMine == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_chaege_tips;
      TextView tvChaegeTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChaegeTips == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      ShapeTextView tvCharge = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_edit_info;
      ShapeTextView tvEditInfo = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEditInfo == null) {
        break missingId;
      }

      id = R.id.tv_id;
      ShapeTextView tvId = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      ShapeTextView tvIp = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_likes;
      TextView tvLikes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
        break missingId;
      }

      id = R.id.tv_playing;
      TextView tvPlaying = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlaying == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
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

      id = R.id.v_coll;
      CollapsingToolbarLayout vColl = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (vColl == null) {
        break missingId;
      }

      id = R.id.button_floating_action;
      View buttonFloatingAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonFloatingAction == null) {
        break missingId;
      }

      id = R.id.img_edit;
      // From here on the type comes from the assignment target, through the generic return of
      // findChildViewById. A view of the wrong class therefore still fails with a
      // ClassCastException at the assignment.
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.tv_dynamic;
      TextView tvDynamic = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamic == null) {
        break missingId;
      }

      id = R.id.tv_gold_balance;
      TextView tvGoldBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldBalance == null) {
        break missingId;
      }

      id = R.id.tv_stone_balance;
      TextView tvStoneBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvStoneBalance == null) {
        break missingId;
      }

      id = R.id.tv_user_name2;
      TextView tvUserName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName2 == null) {
        break missingId;
      }

      // The root cast to CoordinatorLayout happens only here. A missing child is therefore
      // reported before a root of the wrong class would raise a ClassCastException.
      return new FragmentMineBinding((CoordinatorLayout) rootView, appbar, conCharge, imgBg, imgHead,
          imgHead2, imgSetting, imgSetting2, linLikes, linTitle, navHostFragmentActivityMine,
          toolbar, tvBalance, tvChaegeTips, tvCharge, tvCollect, tvEditInfo, tvId, tvIp, tvLikes,
          tvPlaying, tvReply, tvUserDesc, tvUserName, vColl, buttonFloatingAction, imgEdit, tvDynamic, tvGoldBalance, tvStoneBalance, tvUserName2);
    }
    // Reached only through a break, with id holding the value set just before the failed lookup.
    // getResourceName turns it into package:type/entry text, so the message names the view instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
