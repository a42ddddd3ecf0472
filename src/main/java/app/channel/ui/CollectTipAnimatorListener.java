/*
 * Hides the activity's collect tip view once the animation it listens to finishes. The other
 * animator callbacks only null-check the animator.
 */
package app.channel.ui;

import android.view.View;
import android.animation.Animator;

import com.belratro.xcommunity.databinding.ActivityDramaPlayBinding;
import com.belratro.xcommunity.ui.home.EpisodePlayActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CollectTipAnimatorListener implements Animator.AnimatorListener {
    /**
     * Activity whose view binding holds the tip; the binding is read on each end event rather than
     * cached here.
     */
    public final EpisodePlayActivity activity;

    public CollectTipAnimatorListener(EpisodePlayActivity episodePlayActivity) {
        this.activity = episodePlayActivity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "p0");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // A cancelled Animator also reports end, so the tip is hidden after a cancel as well as
        // after a normal finish.
        Intrinsics.checkNotNullParameter(animator, "p0");
        ((ActivityDramaPlayBinding) this.activity.getBinding()).conCollectTip.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "p0");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "p0");
    }
}
