/* Stand-in for BasePopup's AnimationHelper (razerdp.util.animation, not served): builds a popup's show and dismiss
 * animations from scale and alpha configs. */
package razerdp.util.animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public final class AnimationHelper {
    private AnimationHelper() {
    }

    public static AnimationBuilder asAnimation() {
        return new AnimationBuilder();
    }

    /** Collects configs; toShow() plays them in, toDismiss() plays them out. */
    public static final class AnimationBuilder {
        private ScaleConfig mScale;
        private AlphaConfig mAlpha;

        public AnimationBuilder withScale(ScaleConfig config) {
            mScale = config;
            return this;
        }

        public AnimationBuilder withAlpha(AlphaConfig config) {
            mAlpha = config;
            return this;
        }

        public Animation toShow() {
            return build(true);
        }

        public Animation toDismiss() {
            return build(false);
        }

        private Animation build(boolean in) {
            AnimationSet set = new AnimationSet(true);
            if (mScale != null) {
                float from = in ? mScale.from : 1f;
                float to = in ? 1f : mScale.from;
                set.addAnimation(new ScaleAnimation(from, to, from, to,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
            }
            if (mAlpha != null) {
                set.addAnimation(in ? new AlphaAnimation(mAlpha.from, 1f) : new AlphaAnimation(1f, mAlpha.from));
            }
            set.setDuration(mScale != null ? mScale.duration : mAlpha != null ? mAlpha.duration : 0);
            return set;
        }
    }
}
