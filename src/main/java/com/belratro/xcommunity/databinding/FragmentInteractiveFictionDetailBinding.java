/*
 * Binds the interactive-fiction detail layout, whose root is a NestedScrollView. It holds ten
 * required descendants: an introduction container, an image, a NestedScrollableHost, two lists
 * (one of them a ShapeRecyclerView) and five text views. Both inflate methods inflate the layout
 * and call bind. bind resolves the ten ids in the order they are declared and builds the binding
 * only when all of them are found. Otherwise it throws a NullPointerException naming the first
 * missing id. Because the fields are final and set once, a binding always points into the single
 * tree it was built from.
 */
package com.belratro.xcommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeTextView;
import com.belratro.xcommunity.R;
import com.yy.comm.widget.NestedScrollableHost;

import androidx.viewbinding.ViewBindings;

/**
 * Immutable holder whose view references are guaranteed non-null once bind has returned.
 */
public final class FragmentInteractiveFictionDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ShapeConstraintLayout conStoryIntroduction;

  @NonNull
  public final ImageView imgZk;

  /**
   * The type comes from the layout as declared, and bind casts the view found under
   * R.id.nestedScrollableHost to it.
   */
  @NonNull
  public final NestedScrollableHost nestedScrollableHost;

  @NonNull
  public final ShapeRecyclerView recyclerViewRole;

  @NonNull
  public final RecyclerView recyclerViewSeries;

  @NonNull
  public final TextView tvSeries;

  @NonNull
  public final ShapeTextView tvStoryIntroduction;

  @NonNull
  public final TextView tvStoryIntroductionB;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Private, so instances exist only after bind has found all ten views.
   */
  private FragmentInteractiveFictionDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull ShapeConstraintLayout conStoryIntroduction, @NonNull ImageView imgZk,
      @NonNull NestedScrollableHost nestedScrollableHost,
      @NonNull ShapeRecyclerView recyclerViewRole, @NonNull RecyclerView recyclerViewSeries,
      @NonNull TextView tvSeries, @NonNull ShapeTextView tvStoryIntroduction,
      @NonNull TextView tvStoryIntroductionB, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.conStoryIntroduction = conStoryIntroduction;
    this.imgZk = imgZk;
    this.nestedScrollableHost = nestedScrollableHost;
    this.recyclerViewRole = recyclerViewRole;
    this.recyclerViewSeries = recyclerViewSeries;
    this.tvSeries = tvSeries;
    this.tvStoryIntroduction = tvStoryIntroduction;
    this.tvStoryIntroductionB = tvStoryIntroductionB;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  /**
   * The scroll container is returned as the root, so callers get a NestedScrollView rather than a
   * plain View.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInteractiveFictionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not applied as LayoutParams until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInteractiveFictionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, which keeps the returned view equal to the layout root. A
    // true attachToParent with a null parent cannot be honoured.
    View root = inflater.inflate(R.layout.fragment_interactive_fiction_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractiveFictionDetailBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so a break always leaves the id of the view
      // that failed. If recyclerViewRole is missing, for instance, the exception names it and the
      // remaining five lookups are skipped.
      id = R.id.con_story_introduction;
      ShapeConstraintLayout conStoryIntroduction = (ShapeConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (conStoryIntroduction == null) {
        break missingId;
      }

      id = R.id.img_zk;
      ImageView imgZk = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgZk == null) {
        break missingId;
      }

      id = R.id.nestedScrollableHost;
      NestedScrollableHost nestedScrollableHost = (NestedScrollableHost) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollableHost == null) {
        break missingId;
      }

      id = R.id.recyclerViewRole;
      ShapeRecyclerView recyclerViewRole = (ShapeRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRole == null) {
        break missingId;
      }

      id = R.id.recyclerViewSeries;
      RecyclerView recyclerViewSeries = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSeries == null) {
        break missingId;
      }

      id = R.id.tv_series;
      TextView tvSeries = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeries == null) {
        break missingId;
      }

      id = R.id.tv_story_introduction;
      ShapeTextView tvStoryIntroduction = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStoryIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_story_introduction_b;
      TextView tvStoryIntroductionB = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStoryIntroductionB == null) {
        break missingId;
      }

      // tv_title and tv_title_2 are separate ids, and both must be present.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The root has to be a NestedScrollView, otherwise this cast throws a ClassCastException
      // rather than the missing-view error.
      return new FragmentInteractiveFictionDetailBinding((NestedScrollView) rootView,
          conStoryIntroduction, imgZk, nestedScrollableHost, recyclerViewRole, recyclerViewSeries,
          tvSeries, tvStoryIntroduction, tvStoryIntroductionB, tvTitle, tvTitle2);
    }
    // Reports the first absent id by its resource name, for example
    // "com.belratro.xcommunity:id/tv_series", rather than by its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
