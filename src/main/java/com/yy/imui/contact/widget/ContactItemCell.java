/*
 * A contact row that inflates its layout into itself and exposes the selection checkbox. It has a
 * one-argument constructor for code and a two-argument one for XML inflation.
 */
package com.yy.imui.contact.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yy.imui.R;

public class ContactItemCell extends FrameLayout {
  /**
   * This field is static, so a single Paint serves all cells, and every new cell resets its color
   * and its 1f stroke width.
   */
  public static final Paint borderPaint = new Paint();

  public View contentView;
  public CheckBox checkBox;

  public ContactItemCell(Context context) {
    // Chains to the other constructor with null attributes, so both ways of building a cell run
    // the same setup.
    this(context, null);
  }

  public ContactItemCell(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    borderPaint.setColor(0xffd9d9d9);
    borderPaint.setStrokeWidth(1f);

    contentView = LayoutInflater.from(context).inflate(R.layout.cell_contact_layout, this, true);
    checkBox = contentView.findViewById(R.id.checkbox);
    // The avatar, button, text and progress views go only into local variables, so outside code
    // reaches them through contentView.
    ImageView iconImageView = contentView.findViewById(R.id.avatar_icon);
    Button addButton = contentView.findViewById(R.id.btn_add);
    TextView titleTextView = contentView.findViewById(R.id.tv_title);
    TextView subtitleTextView = contentView.findViewById(R.id.tv_subtitle);
    TextView addedTextView = contentView.findViewById(R.id.tv_added);
    ProgressBar addProgressBar = contentView.findViewById(R.id.progressbar);
  }

  @Override public final void draw(Canvas canvas) {
    super.draw(canvas);
  }

  public CheckBox getCheckBox() {
    return checkBox;
  }
}
