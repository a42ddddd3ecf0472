package org.belrovo.libeasyemoji.EasyInput;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yy.imui.R;

/**
 * Container of the input panels (attach menu, emoji) shown in place of the keyboard under the
 * send bar; the panel itself goes into getPanel() (id panel_container). Reports its visibility
 * changes to the EasyInputManager that owns it.
 */
public class IMEPanelLayout extends FrameLayout {

    /** Receives the visibility changes of this layout. */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    private final FrameLayout panel;
    VisibilityListener visibilityListener;

    public IMEPanelLayout(Context context) {
        this(context, null);
    }

    public IMEPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        panel = new FrameLayout(context);
        panel.setId(R.id.panel_container);
        addView(panel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ViewGroup getPanel() {
        return panel;
    }

    @Override
    public void setVisibility(int visibility) {
        boolean changed = getVisibility() != visibility;
        super.setVisibility(visibility);
        if (changed && visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visibility == VISIBLE);
        }
    }
}
