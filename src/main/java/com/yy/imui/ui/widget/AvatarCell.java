/*
 * A LinearLayout cell that inflates an avatar row and adds it as its only child. The constructor
 * looks up the icon, name and admin views, and callers then fill those public views directly or
 * through setIconResource.
 */
package com.yy.imui.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.imui.R;

import ui.spans.DimenUtils;

public class AvatarCell extends LinearLayout {
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView adminView;

    public AvatarCell(Context context) {
        super(context);

        View v = LayoutInflater.from(context).inflate(R.layout.item_avatar_cell, null);
        iconView = (ImageView) v.findViewById(R.id.iv_item_avatar_icon);
        nameView = (TextView) v.findViewById(R.id.tv_item_avatar_name);
        adminView = (TextView) v.findViewById(R.id.tv_item_avatar_admin);
        // The inflated row is added as the single child and fills this cell in both directions.
        addView(v, DimenUtils.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    /**
     * Clears the name text before showing the drawable, so a cell reused for an icon-only entry
     * does not keep an earlier name.
     */
    public final void setIconResource(int resId) {
        nameView.setText("");
        iconView.setImageResource(resId);
    }

    public ImageView getIconView() {
        return iconView;
    }

}
