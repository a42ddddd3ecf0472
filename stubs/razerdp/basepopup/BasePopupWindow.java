/* Stand-in for BasePopup's BasePopupWindow (razerdp.basepopup, io.github.razerdp:BasePopup, not served): shows a
 * layout (centred unless its layout_gravity says otherwise) in a full-screen PopupWindow over a dimmed background,
 * with show and dismiss animations. */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/** Subclasses set their layout in the constructor and bind it in {@link #onViewCreated}. */
public abstract class BasePopupWindow {
    private final Context mContext;
    private final FrameLayout mRoot;
    private final PopupWindow mPopup;
    private View mContentView;
    private boolean mOutSideDismiss = true;
    private boolean mBackPressEnable = true;
    private boolean mDismissing;
    private OnDismissListener mDismissListener;

    public BasePopupWindow(Context context) {
        mContext = context;
        mRoot = new FrameLayout(context);
        mRoot.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        // a tap on the dimmed area (not on the content, which is clickable) dismisses when allowed
        mRoot.setOnClickListener(v -> {
            if (mOutSideDismiss) {
                dismiss();
            }
        });
        mPopup = new PopupWindow(mRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true) {
            // back reaches the focusable window as this dismiss(); it closes only when back is enabled or dismiss() runs
            @Override
            public void dismiss() {
                if (mBackPressEnable || mDismissing) {
                    super.dismiss();
                }
            }
        };
        mPopup.setOnDismissListener(() -> {
            mDismissing = false;
            if (mDismissListener != null) {
                mDismissListener.onDismiss();
            }
        });
    }

    public Context getContext() {
        return mContext;
    }

    /** Inflates the layout as the popup's content and hands it to {@link #onViewCreated}. */
    public void setContentView(int layoutId) {
        mRoot.removeAllViews();
        mContentView = LayoutInflater.from(mContext).inflate(layoutId, mRoot, false);
        mContentView.setClickable(true);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
        if (params.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            params.gravity = Gravity.CENTER;
        }
        mRoot.addView(mContentView, params);
        onViewCreated(mContentView);
    }

    public abstract void onViewCreated(View contentView);

    /** The animation the content enters with; null for none. */
    public Animation onCreateShowAnimation() {
        return null;
    }

    /** The animation the content leaves with; null for none. */
    public Animation onCreateDismissAnimation() {
        return null;
    }

    public void setOutSideDismiss(boolean outSideDismiss) {
        mOutSideDismiss = outSideDismiss;
    }

    /** Whether back closes the popup (it does unless turned off). */
    public void setBackPressEnable(boolean backPressEnable) {
        mBackPressEnable = backPressEnable;
    }

    /** Colour of the area around the content. */
    public void setBackgroundColor(int color) {
        mRoot.setBackgroundColor(color);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mDismissListener = listener;
    }

    public boolean isShowing() {
        return mPopup.isShowing();
    }

    /** Shows the popup over the window of the activity this popup was made with. */
    public void showPopupWindow() {
        if (isShowing() || mContentView == null) {
            return;
        }
        Context context = mContext;
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            throw new IllegalStateException("BasePopupWindow needs an Activity context to show");
        }
        mPopup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        Animation show = onCreateShowAnimation();
        if (show != null) {
            mContentView.startAnimation(show);
        }
    }

    /** Plays the dismiss animation, then closes the popup. */
    public void dismiss() {
        if (!isShowing() || mDismissing) {
            return;
        }
        mDismissing = true;
        Animation out = onCreateDismissAnimation();
        if (out == null) {
            mPopup.dismiss();
            return;
        }
        mContentView.startAnimation(out);
        mContentView.postDelayed(mPopup::dismiss, out.getDuration());
    }

    /** Told when the popup has closed. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }
}
