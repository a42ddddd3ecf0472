package bottomsheet;

import android.view.View;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

public final class TranslationInsetsListener extends WindowInsetsAnimationCompat.b_2 {

    public int startY;

    public int startTranslationY;

    public final int[] location = new int[2];

    public final View view;

    /**
     * Only the first running animation with bit 8 set drives the translation. It passes
     * startTranslationY, that animation's a.b() and 0 to n4.b_2.b. Other animations are ignored.
     */
    @Override
    public final WindowInsetsCompat a(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> runningAnimations) {
        for (WindowInsetsAnimationCompat animation : runningAnimations) {
            // only follow animations that include the IME inset type
            if ((animation.a.c() & 8) != 0) {
                this.view.setTranslationY(n4.b_2.b(this.startTranslationY, animation.a.b(), 0));
                break;
            }
        }
        return insets;
    }

    public TranslationInsetsListener(View view) {
        this.view = view;
    }
}
