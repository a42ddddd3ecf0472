/*
 * Binds the cell_audio_tips layout: a LinearLayout root holding a close icon, a tip icon and a tip
 * text. Each inflate path leads into bind, which finds the three views by id in order. It stops at
 * the first missing view with a NullPointerException that carries its resource name.
 */
package com.yy.imui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class CellAudioTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgAudioTipsClose;

    @NonNull
    public final ImageView imgAudioTipsIcon;

    @NonNull
    public final TextView tvAudioTips;

    private CellAudioTipsBinding(@NonNull LinearLayout rootView,
                                 @NonNull ImageView imgAudioTipsClose, @NonNull ImageView imgAudioTipsIcon,
                                 @NonNull TextView tvAudioTips) {
        this.rootView = rootView;
        this.imgAudioTipsClose = imgAudioTipsClose;
        this.imgAudioTipsIcon = imgAudioTipsIcon;
        this.tvAudioTips = tvAudioTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellAudioTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent for its layout params but never lets the inflater attach. addView
     * attaches the root only when attachToParent is true, and that case needs a non-null parent.
     */
    @NonNull
    public static CellAudioTipsBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cell_audio_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellAudioTipsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The lookup order (close icon, tip icon, text) decides which id is reported when several
        // are absent: with both icons missing, only img_audio_tips_close is named.
        missingId:
        {
            id = R.id.img_audio_tips_close;
            ImageView imgAudioTipsClose = rootView.findViewById(id);
            if (imgAudioTipsClose == null) {
                break missingId;
            }

            id = R.id.img_audio_tips_icon;
            ImageView imgAudioTipsIcon = rootView.findViewById(id);
            if (imgAudioTipsIcon == null) {
                break missingId;
            }

            id = R.id.tv_audio_tips;
            TextView tvAudioTips = rootView.findViewById(id);
            if (tvAudioTips == null) {
                break missingId;
            }

            // Requires the passed view to be a LinearLayout; any other root fails this cast.
            return new CellAudioTipsBinding((LinearLayout) rootView, imgAudioTipsClose, imgAudioTipsIcon,
                tvAudioTips);
        }
        // getResourceName turns the numeric id into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
