/* Stand-in for BlurView's BlurAlgorithm (eightbitlab.com.blurview, com.github.Dimezis:BlurView, not served): blurs a
 * bitmap. */
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

public interface BlurAlgorithm {
    /** Returns the blurred image (may be the same bitmap, blurred in place). */
    Bitmap blur(Bitmap bitmap, float radius);
}
