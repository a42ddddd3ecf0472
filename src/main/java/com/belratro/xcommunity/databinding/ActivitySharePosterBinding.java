/*
 * Gives an activity typed, non-null access to a fixed set of views in one inflated layout whose
 * root is a ConstraintLayout. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already-inflated root straight to bind. bind looks
 * up each required child by id, stops at the first one missing and throws, so any instance that
 * exists has every field set. The binding stores view references only; it keeps neither the
 * inflater nor the parent, and all fields are final once the private constructor runs.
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
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.velmerio.avg.R;
import com.belratro.xcommunity.ui.widget.RoundImageView;

/**
 * Instances come only from bind, because the constructor is private; each public field refers to a
 * view inside the tree returned by getRoot, so reading a field never triggers a lookup.
 */
public final class ActivitySharePosterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView bgImg;
    @NonNull
    public final ShapeConstraintLayout conPoster;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView imgBg;
    @NonNull
    public final RoundImageView imgCover;
    @NonNull
    public final ImageView imgIcon;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout linBottom;
    @NonNull
    public final ShapeLinearLayout linTips;
    @NonNull
    public final LinearLayout tagLin;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvAppname;
    @NonNull
    public final TextView tvAuthor;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvDesc2;
    @NonNull
    public final TextView tvFriendQ;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final TextView tvPlayerNum;
    @NonNull
    public final TextView tvQq;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView tvShareLink;
    @NonNull
    public final TextView tvSmallRed;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvWeibo;
    @NonNull
    public final TextView tvWeixin;
    @NonNull
    public final View vLine;

    /**
     * Only assigns; it does no null checks of its own and relies on bind having rejected every
     * missing view before calling it.
     */
    private ActivitySharePosterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImg, @NonNull ShapeConstraintLayout conPoster, @NonNull ConstraintLayout container, @NonNull ImageView imgBg, @NonNull RoundImageView imgCover, @NonNull ImageView imgIcon, @NonNull ImageView ivBack, @NonNull LinearLayout linBottom, @NonNull ShapeLinearLayout linTips, @NonNull LinearLayout tagLin, @NonNull Toolbar toolbar, @NonNull TextView tvAppname, @NonNull TextView tvAuthor, @NonNull TextView tvDesc, @NonNull TextView tvDesc2, @NonNull TextView tvFriendQ, @NonNull TextView tvNum, @NonNull TextView tvPlayerNum, @NonNull TextView tvQq, @NonNull TextView tvSave, @NonNull TextView tvShareLink, @NonNull TextView tvSmallRed, @NonNull TextView tvTips, @NonNull TextView tvTitle, @NonNull TextView tvWeibo, @NonNull TextView tvWeixin, @NonNull View vLine) {
        this.rootView = rootView;
        this.bgImg = bgImg;
        this.conPoster = conPoster;
        this.container = container;
        this.imgBg = imgBg;
        this.imgCover = imgCover;
        this.imgIcon = imgIcon;
        this.ivBack = ivBack;
        this.linBottom = linBottom;
        this.linTips = linTips;
        this.tagLin = tagLin;
        this.toolbar = toolbar;
        this.tvAppname = tvAppname;
        this.tvAuthor = tvAuthor;
        this.tvDesc = tvDesc;
        this.tvDesc2 = tvDesc2;
        this.tvFriendQ = tvFriendQ;
        this.tvNum = tvNum;
        this.tvPlayerNum = tvPlayerNum;
        this.tvQq = tvQq;
        this.tvSave = tvSave;
        this.tvShareLink = tvShareLink;
        this.tvSmallRed = tvSmallRed;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.tvWeibo = tvWeibo;
        this.tvWeixin = tvWeixin;
        this.vLine = vLine;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root cast in bind, typed as ConstraintLayout rather than View so callers
        // need no further cast.
        return this.rootView;
    }

    /**
     * Shortcut for inflating without a parent: the root gets no layout parameters from any
     * container, and the caller must attach it, for example through setContentView.
     */
    @NonNull
    public static ActivitySharePosterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySharePosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Always inflates with attachToRoot false, even when attaching is requested, so the
        // returned View is the layout's own root and not the parent; when parent is non-null,
        // LayoutInflater still uses it to build matching layout parameters for that root.
        View root = inflater.inflate(2131427406, parent, false);

        // Attaching is done here by hand after inflating; a true flag with a null parent throws
        // NullPointerException at addView, so callers must pass a parent whenever they ask for
        // attachment.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflated tree goes through the same checks as a root supplied from outside.
        return bind(root);

    }

    /**
     * Accepts any View but casts it to ConstraintLayout when building the binding, so a root of
     * another type fails with ClassCastException after all child lookups succeed.
     */
    @NonNull
    public static ActivitySharePosterBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup about to run, so when a check fails, control falls
        // out of the nested ifs with id naming the view that was not found.
        int id = 2131230860;
        // findChildViewById searches the children of rootView for the id and yields null when none
        // matches; a match of the wrong class fails at this cast with ClassCastException instead
        // of the missing-view message.
        ImageView bgImg = (ImageView) ViewBindings.findChildViewById(rootView, 2131230860);
        // Each found view gates the next lookup, so lookups run in a fixed order and stop at the
        // first failure; reordering them changes only which missing view is reported when several
        // are absent.
        if (bgImg != null) {
            id = 2131230976;
            ShapeConstraintLayout conPoster = (ShapeConstraintLayout) ViewBindings.findChildViewById(rootView, 2131230976);
            if (conPoster != null) {
                id = 2131231221;
                ImageView imgBg = (ImageView) ViewBindings.findChildViewById(rootView, 2131231221);
                if (imgBg != null) {
                    id = 2131231232;
                    // imgCover must be a RoundImageView or a subclass of it; a plain ImageView
                    // under this id fails the cast.
                    RoundImageView imgCover = (RoundImageView) ViewBindings.findChildViewById(rootView, 2131231232);
                    if (imgCover != null) {
                        id = 2131231253;
                        ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131231253);
                        if (imgIcon != null) {
                            id = 2131231316;
                            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, 2131231316);
                            if (ivBack != null) {
                                id = 2131231443;
                                LinearLayout linBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131231443);
                                if (linBottom != null) {
                                    id = 2131231460;
                                    ShapeLinearLayout linTips = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, 2131231460);
                                    if (linTips != null) {
                                        id = 2131231865;
                                        LinearLayout tagLin = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131231865);
                                        if (tagLin != null) {
                                            id = 2131231941;
                                            // The cast targets the androidx.appcompat Toolbar, so
                                            // a framework android.widget.Toolbar with this id
                                            // fails the cast.
                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, 2131231941);
                                            if (toolbar != null) {
                                                id = 2131232006;
                                                TextView tvAppname = (TextView) ViewBindings.findChildViewById(rootView, 2131232006);
                                                if (tvAppname != null) {
                                                    id = 2131232010;
                                                    TextView tvAuthor = (TextView) ViewBindings.findChildViewById(rootView, 2131232010);
                                                    if (tvAuthor != null) {
                                                        id = 2131232071;
                                                        TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, 2131232071);
                                                        if (tvDesc != null) {
                                                            id = 2131232073;
                                                            TextView tvDesc2 = (TextView) ViewBindings.findChildViewById(rootView, 2131232073);
                                                            if (tvDesc2 != null) {
                                                                id = 2131232098;
                                                                TextView tvFriendQ = (TextView) ViewBindings.findChildViewById(rootView, 2131232098);
                                                                if (tvFriendQ != null) {
                                                                    id = 2131232195;
                                                                    TextView tvNum = (TextView) ViewBindings.findChildViewById(rootView, 2131232195);
                                                                    if (tvNum != null) {
                                                                        id = 2131232200;
                                                                        TextView tvPlayerNum = (TextView) ViewBindings.findChildViewById(rootView, 2131232200);
                                                                        if (tvPlayerNum != null) {
                                                                            id = 2131232208;
                                                                            TextView tvQq = (TextView) ViewBindings.findChildViewById(rootView, 2131232208);
                                                                            if (tvQq != null) {
                                                                                id = 2131232225;
                                                                                TextView tvSave = (TextView) ViewBindings.findChildViewById(rootView, 2131232225);
                                                                                if (tvSave != null) {
                                                                                    id = 2131232242;
                                                                                    TextView tvShareLink = (TextView) ViewBindings.findChildViewById(rootView, 2131232242);
                                                                                    if (tvShareLink != null) {
                                                                                        id = 2131232245;
                                                                                        TextView tvSmallRed = (TextView) ViewBindings.findChildViewById(rootView, 2131232245);
                                                                                        if (tvSmallRed != null) {
                                                                                            id = 2131232274;
                                                                                            TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, 2131232274);
                                                                                            if (tvTips != null) {
                                                                                                // The title lookup uses the symbolic R field rather
                                                                                                // than a literal, but it follows the same
                                                                                                // record-then-check pattern as the rest.
                                                                                                id = R.id.tv_title;
                                                                                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                                                                                if (tvTitle != null) {
                                                                                                    id = 2131232330;
                                                                                                    TextView tvWeibo = (TextView) ViewBindings.findChildViewById(rootView, 2131232330);
                                                                                                    if (tvWeibo != null) {
                                                                                                        id = 2131232331;
                                                                                                        TextView tvWeixin = (TextView) ViewBindings.findChildViewById(rootView, 2131232331);
                                                                                                        if (tvWeixin != null) {
                                                                                                            id = 2131232367;
                                                                                                            // vLine is kept as a plain View, so no cast is made
                                                                                                            // and any widget type with this id satisfies the
                                                                                                            // check.
                                                                                                            View vLine = ViewBindings.findChildViewById(rootView, 2131232367);
                                                                                                            if (vLine != null) {
                                                                                                                // Reached only when all twenty-six children were
                                                                                                                // found; rootView is cast once for the root and once
                                                                                                                // for container, which makes those two fields refer
                                                                                                                // to one object.
                                                                                                                return new ActivitySharePosterBinding((ConstraintLayout) rootView, bgImg, conPoster, (ConstraintLayout) rootView, imgBg, imgCover, imgIcon, ivBack, linBottom, linTips, tagLin, toolbar, tvAppname, tvAuthor, tvDesc, tvDesc2, tvFriendQ, tvNum, tvPlayerNum, tvQq, tvSave, tvShareLink, tvSmallRed, tvTips, tvTitle, tvWeibo, tvWeixin, vLine);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the recorded id into its full resource name (package, type and entry) so the
        // message identifies the view. For example, if bgImg and conPoster are found but imgBg is
        // missing, id still holds imgBg's id and that view's name is reported; later views are
        // never checked, so any of them that are also missing go unreported.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException rather than by returning null, which
        // keeps the @NonNull promise on every field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
