/*
 * A search result row: a FrameLayout that inflates its contact layout into itself and keeps the
 * avatar, title, subtitle and divider views for the adapter to fill.
 */
package com.yy.imui.contact.search.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.imui.R;

public class SearchContactItemCell extends FrameLayout {
  /**
   * One Paint is shared by every cell, and each constructor call sets it again, so the last values
   * set apply to all instances.
   */
  public static final Paint linePaint = new Paint();

  public View contentView;
  public ImageView avatarView;
  public TextView titleView;
  public TextView subtitleView;
  public View dividerView;

  public SearchContactItemCell(Context context) {
    super(context);
    linePaint.setColor(0xff000000);
    linePaint.setStrokeWidth(5f);
    // With attachToRoot true, inflate returns the root it was given, so contentView is this cell
    // and the lookups below search its newly added children.
    contentView =
        LayoutInflater.from(context).inflate(R.layout.cell_search_contact_layout, this, true);
    avatarView = contentView.findViewById(R.id.avatar_icon);
    titleView = contentView.findViewById(R.id.tv_title);
    subtitleView = contentView.findViewById(R.id.tv_subtitle);
    dividerView = contentView.findViewById(R.id.line);
  }

  @Override public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }
}
