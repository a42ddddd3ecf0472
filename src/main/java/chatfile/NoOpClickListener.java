/*
 * Click listener with an empty handler, so file rows take clicks without acting on them.
 */
package chatfile;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
