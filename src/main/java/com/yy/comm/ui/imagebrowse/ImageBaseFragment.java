/*
 * Hosts one full-screen image page inside the browse activity. It inflates the content view, looks
 * up its child views, and then wires gesture and animation listeners onto the zoomable image. A
 * tap on or outside the photo, or the end of a transform-out animation, leads to exitIfNotZoomed,
 * which leaves the browser only while the image is at its normal scale. During a drag-to-dismiss,
 * the image reports an alpha that fades the root background from opaque black. Subclasses supply
 * saveImage and may replace the layout, which must still contain every id looked up in
 * createContentView.
 */
package com.yy.comm.ui.imagebrowse;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.yy.comm.R;
import com.yy.comm.base.BaseFragment;

import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.LogUtils;

public abstract class ImageBaseFragment extends BaseFragment {
    public SmoothImageView photoView;
    public InterceptView rootView;
    public ProgressBar progressBar;
    public View expiredLayout;
    public TextView expiredTipView;
    public ImageView saveImageView;
    public TextView waterMaskView;
    /**
     * Checked on every long press; when it is false the long press is still consumed, so no other
     * long-click handling runs.
     */
    public boolean longClickSaveEnabled = false;

    /**
     * Assumes the host activity is an ImageBrowseActivity, since otherwise the cast throws
     * ClassCastException. A zoomed-in image ignores the request, and the browser stays open.
     */
    public final void exitIfNotZoomed() {
        if (getActivity() != null && photoView.isNormalScale()) {
            ((ImageBrowseActivity) getActivity()).exitBrowse();
        }
    }

    /**
     * Builds an ARGB colour from a 0..1 alpha and the RGB part of ex, clamping the alpha to 0..255
     * first. Example: 0.5 with Color.BLACK gives alpha 127 and RGB 0, so 0x7F000000.
     */
    public final int withAlpha(float originAlpha, int ex) {
        int alpha = (int) (255 * originAlpha);
        if (alpha > 255) {
            alpha = 255;
        }
        if (alpha < 0) {
            alpha = 0;
        }
        // An alpha of 128 or more shifts into the sign bit and yields a negative int, which is
        // still the correct packed colour. The addition acts as a bitwise OR because the two parts
        // share no bits.
        return (alpha << 24) + (ex & 0x00FFFFFF);
    }

    @Override
    public boolean shouldShowHeader() { return false; }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Goes through the overridable inflateContentView so subclasses can swap the layout; the
        // lookups below then run on whichever view it returns.
        View view = inflateContentView(inflater, container, savedInstanceState);

        photoView = (SmoothImageView) view.findViewById(R.id.pv_browse);
        rootView = (InterceptView) view.findViewById(R.id.root_browse);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_browse);
        expiredLayout = view.findViewById(R.id.layout_image_expired);
        expiredTipView = (TextView) view.findViewById(R.id.tv_image_expired_tip);
        saveImageView = (ImageView) view.findViewById(R.id.iv_save_img);
        waterMaskView = (TextView) view.findViewById(R.id.text_water_mask);

        // Must come after the lookups, because every listener is registered on photoView or
        // saveImageView and would dereference null otherwise.
        bindListeners();
        return view;
    }

    public View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_browse_image, container, false);
    }

    public void bindListeners() {
        photoView.setMinimumScale(1);
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                exitIfNotZoomed();
            }
        });

        photoView.setAlphaChangeListener(new SmoothImageView.OnAlphaChangeListener() {
            @Override
            public void onAlphaChange(int alpha) {
                // The listener receives alpha on a 0..255 scale, so dividing by 255f turns it into
                // the fraction withAlpha expects; 255 gives opaque black.
                rootView.setBackgroundColor(withAlpha(alpha / 255f, Color.BLACK));
            }
        });

        photoView.setTransformOutListener(new SmoothImageView.OnTransformOutListener() {
            @Override
            public void onTransformOut() {
                exitIfNotZoomed();
            }
        });

        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(longClickSaveEnabled) {
                    try {
                        saveImage();
                    } catch (Exception e) {
                        // Any exception from the subclass's saveImage is only printed, so a failed
                        // save leaves the page open and the gesture handled.
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });

        photoView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView view) {
                exitIfNotZoomed();
            }
        });

        photoView.setOnBitmapDoneListener(new SmoothImageView.OnBitmapDoneListener() {
            @Override
            public void onBitmapDone(float top, float scale) {
                LogUtils.d("--------- top " + top);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) waterMaskView.getLayoutParams();
                // Places the watermark 10dp below the top edge that the image view reports for the
                // decoded bitmap.
                layoutParams.topMargin = ((int) (top + AppUtils.dpToPx(10)));
                waterMaskView.setLayoutParams(layoutParams);
            }
        });

        saveImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClicked();
            }
        });
    }

    public void onSaveClicked() {
    }

    /**
     * Called on long press only while longClickSaveEnabled is true, and any exception it throws is
     * caught by the caller.
     */
    public abstract void saveImage();

    /**
     * Returns without effect if photoView has not been set yet by createContentView. Otherwise it
     * plays the transform-in animation and restores the background once that completes.
     */
    public void bindTransformReset() {
        if (photoView == null) {
            return;
        }
        photoView.transformIn(new SmoothImageView.OnTransformListener() {
            @Override
            public void onTransformCompleted(SmoothImageView.Direction direction) {
                resetBackground();
            }
        });
    }

    public void resetBackground() {
        rootView.setBackgroundColor(Color.BLACK);
    }

    /**
     * Starts the transform-out animation at once rather than only storing the listener; the
     * listener hears when the animation completes.
     */
    public void setTransformListener(SmoothImageView.OnTransformListener listener) {
        photoView.transformOut(listener);
    }

    public void setRootBackground(int color) {
        rootView.setBackgroundColor(color);
    }

    public void showWaterMask(String text) {
        waterMaskView.setVisibility(View.VISIBLE);
        waterMaskView.setText(text);
    }

    public void hideWaterMask() {
        waterMaskView.setVisibility(View.GONE);
    }
}
