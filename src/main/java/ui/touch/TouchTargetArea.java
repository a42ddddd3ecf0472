/*
 * Touch area holding a point, an enabled flag and an optional parent. Both checks defer up the
 * parent chain to the topmost area.
 */
package ui.touch;

import android.graphics.PointF;
import android.view.View;

import app.refresh2.RefreshScrollHelper;

public final class TouchTargetArea {
    public boolean enabled = true;
    public PointF point;
    public TouchTargetArea parent;

    /**
     * When a parent is set, its answer is returned and this area's point and flag are ignored.
     * Only the root of the chain calls canChildScrollDown.
     */
    public final boolean isTouchInside(View view) {
        TouchTargetArea touchTargetArea = this.parent;
        if (touchTargetArea != null) {
            return touchTargetArea.isTouchInside(view);
        }
        return RefreshScrollHelper.canChildScrollDown(view, this.point, this.enabled);
    }

    /**
     * Same delegation as above, but the root calls canChildScrollUp with its point alone and never
     * consults enabled.
     */
    public final boolean isTouchInsideChild(View view) {
        TouchTargetArea touchTargetArea = this.parent;
        if (touchTargetArea != null) {
            if (!touchTargetArea.isTouchInsideChild(view)) {
                return false;
            }
            return true;
        } else if (RefreshScrollHelper.canChildScrollUp(view, this.point)) {
            return true;
        } else {
            return false;
        }
    }
}
