/*
 * Wraps an inflated money-notification cell as a ViewBinding whose fields are its root FrameLayout
 * and the views found under it by id. Both inflate overloads end in bind. bind looks up each
 * required view in a fixed order. It then either builds the immutable holder through the private
 * constructor, or stops at the first absent view and throws a NullPointerException carrying that
 * view's resource name. Instances share no state; callers read the public final fields after one
 * successful bind.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

/**
 * Every field is final and set once, and an instance can only come out of bind, so a caller
 * holding one may read any view field without a null check.
 */
public final class CellMoneyNotificationBinding implements ViewBinding {
  /**
   * The view bind was given, cast to FrameLayout; getRoot hands back this same object.
   */
  private final FrameLayout rootView;

  /**
   * Typed FrameLayout while the sibling containers are LinearLayout; findViewById is generic, so
   * the view with this id must really be a FrameLayout or the assignment in bind throws
   * ClassCastException.
   */
  public final FrameLayout layoutMoneyNotificationContent;

  /**
   * The six LinearLayout fields follow the same rule: each is found under the root by id and is
   * never null once bind returns.
   */
  public final LinearLayout layoutMoneyNotificationFive;

  public final LinearLayout layoutMoneyNotificationFour;

  public final LinearLayout layoutMoneyNotificationOne;

  public final LinearLayout layoutMoneyNotificationPrice;

  public final LinearLayout layoutMoneyNotificationThree;

  public final LinearLayout layoutMoneyNotificationTwo;

  /**
   * The text fields are set the same way; bind checks them after all container layouts, so a
   * missing container is reported before any missing text view.
   */
  public final TextView tvMoneyNotificationContent;

  public final TextView tvMoneyNotificationContentFive;

  public final TextView tvMoneyNotificationContentFour;

  public final TextView tvMoneyNotificationContentOne;

  public final TextView tvMoneyNotificationContentThree;

  public final TextView tvMoneyNotificationContentTwo;

  public final TextView tvMoneyNotificationDesc;

  public final TextView tvMoneyNotificationPrice;

  public final TextView tvMoneyNotificationPriceSignal;

  public final TextView tvMoneyNotificationTime;

  public final TextView tvMoneyNotificationTitle;

  public final TextView tvMoneyNotificationTitleFive;

  public final TextView tvMoneyNotificationTitleFour;

  public final TextView tvMoneyNotificationTitleOne;

  public final TextView tvMoneyNotificationTitleThree;

  public final TextView tvMoneyNotificationTitleTwo;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check.
   */
  private CellMoneyNotificationBinding(FrameLayout rootView,
      FrameLayout layoutMoneyNotificationContent,
      LinearLayout layoutMoneyNotificationFive,
      LinearLayout layoutMoneyNotificationFour,
      LinearLayout layoutMoneyNotificationOne,
      LinearLayout layoutMoneyNotificationPrice,
      LinearLayout layoutMoneyNotificationThree,
      LinearLayout layoutMoneyNotificationTwo,
      TextView tvMoneyNotificationContent, TextView tvMoneyNotificationContentFive,
      TextView tvMoneyNotificationContentFour,
      TextView tvMoneyNotificationContentOne,
      TextView tvMoneyNotificationContentThree,
      TextView tvMoneyNotificationContentTwo, TextView tvMoneyNotificationDesc,
      TextView tvMoneyNotificationPrice,
      TextView tvMoneyNotificationPriceSignal, TextView tvMoneyNotificationTime,
      TextView tvMoneyNotificationTitle, TextView tvMoneyNotificationTitleFive,
      TextView tvMoneyNotificationTitleFour,
      TextView tvMoneyNotificationTitleOne,
      TextView tvMoneyNotificationTitleThree,
      TextView tvMoneyNotificationTitleTwo) {
    // Fields are filled from parameters by position; since most parameters share the TextView
    // type, reordering them here or at bind's constructor call would still compile but put the
    // wrong view behind a field.
    this.rootView = rootView;
    this.layoutMoneyNotificationContent = layoutMoneyNotificationContent;
    this.layoutMoneyNotificationFive = layoutMoneyNotificationFive;
    this.layoutMoneyNotificationFour = layoutMoneyNotificationFour;
    this.layoutMoneyNotificationOne = layoutMoneyNotificationOne;
    this.layoutMoneyNotificationPrice = layoutMoneyNotificationPrice;
    this.layoutMoneyNotificationThree = layoutMoneyNotificationThree;
    this.layoutMoneyNotificationTwo = layoutMoneyNotificationTwo;
    this.tvMoneyNotificationContent = tvMoneyNotificationContent;
    this.tvMoneyNotificationContentFive = tvMoneyNotificationContentFive;
    this.tvMoneyNotificationContentFour = tvMoneyNotificationContentFour;
    this.tvMoneyNotificationContentOne = tvMoneyNotificationContentOne;
    this.tvMoneyNotificationContentThree = tvMoneyNotificationContentThree;
    this.tvMoneyNotificationContentTwo = tvMoneyNotificationContentTwo;
    this.tvMoneyNotificationDesc = tvMoneyNotificationDesc;
    this.tvMoneyNotificationPrice = tvMoneyNotificationPrice;
    this.tvMoneyNotificationPriceSignal = tvMoneyNotificationPriceSignal;
    this.tvMoneyNotificationTime = tvMoneyNotificationTime;
    this.tvMoneyNotificationTitle = tvMoneyNotificationTitle;
    this.tvMoneyNotificationTitleFive = tvMoneyNotificationTitleFive;
    this.tvMoneyNotificationTitleFour = tvMoneyNotificationTitleFour;
    this.tvMoneyNotificationTitleOne = tvMoneyNotificationTitleOne;
    this.tvMoneyNotificationTitleThree = tvMoneyNotificationTitleThree;
    this.tvMoneyNotificationTitleTwo = tvMoneyNotificationTitleTwo;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout root is created without a parent to resolve its layout
   * attributes against and is left unattached.
   */
  public static CellMoneyNotificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters unless attachToParent is true, in which case it
   * must be non-null because addView is called on it.
   */
  public static CellMoneyNotificationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off makes inflate return the layout's own root instead of the parent,
    // which is the view bind needs to search and cast.
    View root = inflater.inflate(R.layout.cell_money_notification, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so a missing view still throws after the root has already
      // been added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds every required id and whose own class is FrameLayout,
   * not only on a root made by inflate.
   */
  public static CellMoneyNotificationBinding bind(View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // For example, if the content container exists but layout_money_notification_five does not,
      // id is set to the five id, the lookup returns null, the break skips the return, and the
      // thrown message names that five resource.
      id = R.id.layout_money_notification_content;
      FrameLayout layoutMoneyNotificationContent = rootView.findViewById(id);
      if (layoutMoneyNotificationContent == null) {
        break missingId;
      }

      id = R.id.layout_money_notification_five;
      LinearLayout layoutMoneyNotificationFive = rootView.findViewById(id);
      if (layoutMoneyNotificationFive == null) {
        break missingId;
      }

      id = R.id.layout_money_notification_four;
      LinearLayout layoutMoneyNotificationFour = rootView.findViewById(id);
      if (layoutMoneyNotificationFour == null) {
        break missingId;
      }

      id = R.id.layout_money_notification_one;
      LinearLayout layoutMoneyNotificationOne = rootView.findViewById(id);
      if (layoutMoneyNotificationOne == null) {
        break missingId;
      }

      id = R.id.layout_money_notification_price;
      LinearLayout layoutMoneyNotificationPrice = rootView.findViewById(id);
      if (layoutMoneyNotificationPrice == null) {
        break missingId;
      }

      id = R.id.layout_money_notification_three;
      LinearLayout layoutMoneyNotificationThree = rootView.findViewById(id);
      if (layoutMoneyNotificationThree == null) {
        break missingId;
      }

      id = R.id.layout_money_notification_two;
      LinearLayout layoutMoneyNotificationTwo = rootView.findViewById(id);
      if (layoutMoneyNotificationTwo == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id name, layout ids before tv ids, so with several
      // views missing the report names the alphabetically first one.
      id = R.id.tv_money_notification_content;
      TextView tvMoneyNotificationContent = rootView.findViewById(id);
      if (tvMoneyNotificationContent == null) {
        break missingId;
      }

      id = R.id.tv_money_notification_content_five;
      TextView tvMoneyNotificationContentFive = rootView.findViewById(id);
      if (tvMoneyNotificationContentFive == null) {
        break missingId;
      }

      id = R.id.tv_money_notification_content_four;
      TextView tvMoneyNotificationContentFour = rootView.findViewById(id);
      if (tvMoneyNotificationContentFour == null) {
        break missingId;
      }

      id = R.id.tv_money_notification_content_one;
      TextView tvMoneyNotificationContentOne = rootView.findViewById(id);
      if (tvMoneyNotificationContentOne == null) {
        break missingId;
      }

      id = R.id.tv_money_notification_content_three;
      TextView tvMoneyNotificationContentThree = rootView.findViewById(id);
      if (tvMoneyNotificationContentThree == null) {
        break missingId;
      }

      id = R.id.tv_money_notification_content_two;
      TextView tvMoneyNotificationContentTwo = rootView.findViewById(id);
      if (tvMoneyNotificationContentTwo == null) {
        break missingId;
      }

      id = R.id.tv_money_notification_desc;
      TextView tvMoneyNotificationDesc = rootView.findViewById(id);
      if (tvMoneyNotificationDesc == null) {
        break missingId;
      }

      id = R.id.tv_money_notification_price;
      TextView tvMoneyNotificationPrice = rootView.findViewById(id);
      if (tvMoneyNotificationPrice == null) {
        break missingId;
      }

      id = R.id.tv_money_notification_price_signal;
      TextView tvMoneyNotificationPriceSignal = rootView.findViewById(id);
      if (tvMoneyNotificationPriceSignal == null) {
        break missingId;
      }

      id = R.id.tv_money_notification_time;
      TextView tvMoneyNotificationTime = rootView.findViewById(id);
      if (tvMoneyNotificationTime == null) {
        break missingId;
      }

      id = R.id.tv_money_notification_title;
      TextView tvMoneyNotificationTitle = rootView.findViewById(id);
      if (tvMoneyNotificationTitle == null) {
        break missingId;
      }

      id = R.id.tv_money_notification_title_five;
      TextView tvMoneyNotificationTitleFive = rootView.findViewById(id);
      if (tvMoneyNotificationTitleFive == null) {
        break missingId;
      }

      id = R.id.tv_money_notification_title_four;
      TextView tvMoneyNotificationTitleFour = rootView.findViewById(id);
      if (tvMoneyNotificationTitleFour == null) {
        break missingId;
      }

      id = R.id.tv_money_notification_title_one;
      TextView tvMoneyNotificationTitleOne = rootView.findViewById(id);
      if (tvMoneyNotificationTitleOne == null) {
        break missingId;
      }

      id = R.id.tv_money_notification_title_three;
      TextView tvMoneyNotificationTitleThree = rootView.findViewById(id);
      if (tvMoneyNotificationTitleThree == null) {
        break missingId;
      }

      id = R.id.tv_money_notification_title_two;
      TextView tvMoneyNotificationTitleTwo = rootView.findViewById(id);
      if (tvMoneyNotificationTitleTwo == null) {
        break missingId;
      }

      // The cast comes after all lookups succeed, so a root of another class that still holds
      // every id fails here with ClassCastException rather than with the missing-view message.
      return new CellMoneyNotificationBinding((FrameLayout) rootView, layoutMoneyNotificationContent,
          layoutMoneyNotificationFive, layoutMoneyNotificationFour, layoutMoneyNotificationOne,
          layoutMoneyNotificationPrice, layoutMoneyNotificationThree, layoutMoneyNotificationTwo,
          tvMoneyNotificationContent, tvMoneyNotificationContentFive,
          tvMoneyNotificationContentFour, tvMoneyNotificationContentOne,
          tvMoneyNotificationContentThree, tvMoneyNotificationContentTwo,
          tvMoneyNotificationDesc, tvMoneyNotificationPrice, tvMoneyNotificationPriceSignal,
          tvMoneyNotificationTime, tvMoneyNotificationTitle, tvMoneyNotificationTitleFive,
          tvMoneyNotificationTitleFour, tvMoneyNotificationTitleOne,
          tvMoneyNotificationTitleThree, tvMoneyNotificationTitleTwo);
    }
    // Reached only by a break; id still holds the identifier that was just looked up and returned
    // null, and getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException, so a caller that wants to handle this case
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
