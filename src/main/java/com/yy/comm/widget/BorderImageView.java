/*
 * An image view that strokes a border over the drawn image, either as a circle or as a rounded
 * rectangle. Colour, width, shape and radius come from XML attributes and go into one stroke
 * Paint, which onDraw uses after the image itself is drawn. setBorderColor and setBorderWidth
 * update that paint and redraw at once.
 */
package com.yy.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.yy.comm.R;

/**
 * <p>
 * 可设置边框的ImageView
 */
public final class BorderImageView extends AppCompatImageView {
   public Paint paint = new Paint();
   public boolean circle = true;
   public boolean showBorder = true;
   public int imageBorderColor;
   public int imageBorderWidth;
   public int radius;

   public BorderImageView(Context context) {
      this(context, (AttributeSet) null);
   }

   public BorderImageView(Context context, AttributeSet attributeSet) {
      this(context, attributeSet, 0);
   }

   public BorderImageView(final Context context, AttributeSet attributeSet, int defStyleAttr) {
      super(context, attributeSet, defStyleAttr);
      TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.BorderImageView, defStyleAttr, 0);
      this.imageBorderColor = typedArray.getColor(R.styleable.BorderImageView_imageBorderColor, -1);
      // Zero by default, and onDraw draws nothing at zero or below, so the border stays off unless
      // imageBorderWidth is given.
      this.imageBorderWidth = typedArray.getDimensionPixelSize(R.styleable.BorderImageView_imageBorderWidth, 0);
      // The style attribute is read as a boolean: true, the default, gives the circle outline, and
      // false the rounded rectangle.
      this.circle = typedArray.getBoolean(R.styleable.BorderImageView_imageBorderStyle, true);
      // The default of 5 is returned as raw pixels, because getDimensionPixelSize does not convert
      // its default value.
      this.radius = typedArray.getDimensionPixelSize(R.styleable.BorderImageView_imageBorderRadius, 5);
      typedArray.recycle();

      this.paint.setColor(this.imageBorderColor);
      this.paint.setStrokeWidth((float) this.imageBorderWidth);
      this.paint.setAntiAlias(true);
      // STROKE paints only the outline, so the image stays visible inside the border.
      this.paint.setStyle(Paint.Style.STROKE);
   }

   public final int getImageBorderColor() {
      return imageBorderColor;
   }

   public final int getImageBorderWidth() {
      return imageBorderWidth;
   }

   public final Paint getPaint() {
      return paint;
   }

   public final int getRadius() {
      return radius;
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if (this.showBorder && this.imageBorderWidth > 0) {
         if (this.circle) {
            if (canvas != null) {
               // The oval is inset by half the stroke because a stroke is centred on its path.
               // With width 8 on a 100x100 view the rect spans 4 to 96, so the ring's outer edge
               // meets the view edge.
               canvas.drawArc(new RectF((float) this.imageBorderWidth / (float) 2, (float) this.imageBorderWidth / (float) 2, (float) (getWidth() - this.imageBorderWidth / 2), (float) (getHeight() - this.imageBorderWidth / 2)), 0.0F, 360.0F, false, this.paint);
               return;
            }
            return;
         }
         Path path = new Path();
         // Unlike the circle, this rectangle is not inset by half the stroke, so the outer half of
         // the stroke lies beyond the view bounds.
         path.addRoundRect(new RectF(0.0F, 0.0F, (float) getWidth(), (float) getHeight()), (float) this.radius, (float) this.radius, Path.Direction.CW);
         if (canvas != null) {
            canvas.drawPath(path, this.paint);
         }
      }

   }

   public final void setBorderColor(int color) {
      this.imageBorderColor = color;
      this.paint.setColor(color);
      this.invalidate();
   }

   public final void setBorderWidth(int width) {
      this.imageBorderWidth = width;
      this.paint.setStrokeWidth((float) width);
      this.invalidate();
   }

   /**
    * The setters from here on do not call invalidate, so the change appears only at the next
    * redraw. setBorderColor and setBorderWidth do call it.
    */
   public final void setCircle(boolean circle) {
      this.circle = circle;
   }

   public final void setImageBorderColor(int color) {
      this.imageBorderColor = color;
      this.paint.setColor(color);
   }

   public final void setImageBorderWidth(int width) {
      this.imageBorderWidth = width;
      this.paint.setStrokeWidth((float) width);
   }

   /**
    * The whole paint is replaced, and the stored colour and width fields are not applied to it;
    * later setBorderColor or setBorderWidth calls change this new paint.
    */
   public final void setPaint(Paint paint) {
      this.paint = paint;
   }

   public final void setRadius(int radius) {
      this.radius = radius;
   }

   public final void setShowBorder(boolean showBorder) {
      this.showBorder = showBorder;
   }
}
