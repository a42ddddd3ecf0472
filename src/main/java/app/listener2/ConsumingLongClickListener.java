/*
 * Long-click listener that returns true, consuming every long press without acting.
 */
package app.listener2;

import android.view.View;

public final class ConsumingLongClickListener implements
 View.OnLongClickListener {
   public final boolean onLongClick (View view) {
      return true;
   }
}
