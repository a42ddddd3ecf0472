/* Part of the ShapeView stand-in (com.hjq.shape, replaces com.github.getActivity:ShapeView, not served): turns a
 * view's shape_* XML attributes (res/values/attrs_shape.xml) into its background drawable. */
package com.hjq.shape;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Shape, solid and stroke colours (with pressed/disabled/focused/selected states), corners, dashes, gradients,
 * gradient strokes, size, ring geometry, line gravity and a plain offset shadow. */
public final class ShapeBackground {
    private ShapeBackground() {
    }

    /** Sets the background the attributes ask for; a view given none of them keeps its own background. */
    public static void apply(View view, AttributeSet attrs) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShapeView);
        try {
            if (a.getIndexCount() > 0) {
                view.setBackground(build(a));
            }
        } finally {
            a.recycle();
        }
    }

    private static Drawable build(TypedArray a) {
        int strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, 0);
        float radius = a.getDimension(R.styleable.ShapeView_shape_radius, 0);
        float tl = a.getDimension(R.styleable.ShapeView_shape_topLeftRadius, radius);
        float tr = a.getDimension(R.styleable.ShapeView_shape_topRightRadius, radius);
        float br = a.getDimension(R.styleable.ShapeView_shape_bottomRightRadius, radius);
        float bl = a.getDimension(R.styleable.ShapeView_shape_bottomLeftRadius, radius);
        int[] strokeGradient = colors(a, R.styleable.ShapeView_shape_strokeStartColor,
                R.styleable.ShapeView_shape_strokeCenterColor, R.styleable.ShapeView_shape_strokeEndColor);
        List<Drawable> layers = new ArrayList<>();
        List<int[]> insets = new ArrayList<>();

        int shadow = a.getDimensionPixelSize(R.styleable.ShapeView_shape_shadowSize, 0);
        int pad = 0;
        // The shadow here is a flat copy of the shape, filled with the shadow colour and shifted
        // by the offsets, with no blur. ShapeView draws a blurred shadow.
        if (shadow > 0 && a.hasValue(R.styleable.ShapeView_shape_shadowColor)) {
            GradientDrawable s = shape(a, tl, tr, br, bl, 0);
            s.setColor(a.getColor(R.styleable.ShapeView_shape_shadowColor, Color.TRANSPARENT));
            int ox = a.getDimensionPixelSize(R.styleable.ShapeView_shape_shadowOffsetX, 0);
            int oy = a.getDimensionPixelSize(R.styleable.ShapeView_shape_shadowOffsetY, 0);
            int half = shadow / 2;
            layers.add(s);
            insets.add(new int[]{Math.max(0, half + ox), Math.max(0, half + oy), Math.max(0, half - ox), Math.max(0, half - oy)});
            pad = shadow;
        }

        GradientDrawable main = shape(a, tl, tr, br, bl, strokeGradient == null ? 0 : strokeWidth);
        ColorStateList solid = states(a, R.styleable.ShapeView_shape_solidColor, R.styleable.ShapeView_shape_solidPressedColor,
                R.styleable.ShapeView_shape_solidDisabledColor, R.styleable.ShapeView_shape_solidFocusedColor,
                R.styleable.ShapeView_shape_solidSelectedColor);
        int[] gradient = colors(a, R.styleable.ShapeView_shape_startColor, R.styleable.ShapeView_shape_centerColor,
                R.styleable.ShapeView_shape_endColor);
        if (gradient != null) {
            gradient(a, main, gradient);
        } else if (solid != null) {
            main.setColor(solid);
        }
        if (strokeGradient != null) {
            // a gradient stroke: a gradient-filled shape under the main one, which is inset by the stroke width
            GradientDrawable outer = shape(a, tl, tr, br, bl, 0);
            gradient(a, outer, strokeGradient);
            outer.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            layers.add(outer);
            insets.add(new int[]{pad, pad, pad, pad});
            pad += strokeWidth;
        } else if (strokeWidth > 0) {
            ColorStateList stroke = states(a, R.styleable.ShapeView_shape_strokeColor, R.styleable.ShapeView_shape_strokePressedColor,
                    R.styleable.ShapeView_shape_strokeDisabledColor, R.styleable.ShapeView_shape_strokeFocusedColor,
                    R.styleable.ShapeView_shape_strokeSelectedColor);
            main.setStroke(strokeWidth, stroke != null ? stroke : ColorStateList.valueOf(Color.TRANSPARENT),
                    a.getDimension(R.styleable.ShapeView_shape_dashWidth, 0), a.getDimension(R.styleable.ShapeView_shape_dashGap, 0));
        }
        layers.add(main);
        insets.add(new int[]{pad, pad, pad, pad});

        int lineGravity = a.getInt(R.styleable.ShapeView_shape_lineGravity, Gravity.CENTER_VERTICAL);
        boolean line = a.getInt(R.styleable.ShapeView_shape, GradientDrawable.RECTANGLE) == GradientDrawable.LINE;
        if (layers.size() == 1 && !(line && lineGravity != Gravity.CENTER_VERTICAL)) {
            return main;
        }
        LayerDrawable layer = new LayerDrawable(layers.toArray(new Drawable[0]));
        for (int i = 0; i < layers.size(); i++) {
            int[] in = insets.get(i);
            layer.setLayerInset(i, in[0], in[1], in[2], in[3]);
        }
        if (line) {
            // the line is drawn through the middle of a layer one stroke high, placed at the gravity
            int last = layers.size() - 1;
            layer.setLayerGravity(last, lineGravity | Gravity.FILL_HORIZONTAL);
            layer.setLayerHeight(last, Math.max(1, strokeWidth));
        }
        return layer;
    }

    /** A GradientDrawable of the attributes' shape, corners, size and ring geometry; corners shrink by inset. */
    private static GradientDrawable shape(TypedArray a, float tl, float tr, float br, float bl, int inset) {
        GradientDrawable d = new GradientDrawable();
        int type = a.getInt(R.styleable.ShapeView_shape, GradientDrawable.RECTANGLE);
        d.setShape(type);
        if (type == GradientDrawable.RECTANGLE) {
            tl = Math.max(0, tl - inset);
            tr = Math.max(0, tr - inset);
            br = Math.max(0, br - inset);
            bl = Math.max(0, bl - inset);
            d.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        }
        int width = a.getDimensionPixelSize(R.styleable.ShapeView_shape_width, -1);
        int height = a.getDimensionPixelSize(R.styleable.ShapeView_shape_height, -1);
        if (width != -1 || height != -1) {
            d.setSize(width, height);
        }
        if (type == GradientDrawable.RING) {
            d.setInnerRadius(a.getDimensionPixelSize(R.styleable.ShapeView_shape_innerRadius, -1));
            d.setInnerRadiusRatio(a.getFloat(R.styleable.ShapeView_shape_innerRadiusRatio, 3f));
            d.setThickness(a.getDimensionPixelSize(R.styleable.ShapeView_shape_thickness, -1));
            d.setThicknessRatio(a.getFloat(R.styleable.ShapeView_shape_thicknessRatio, 9f));
        }
        d.setUseLevel(a.getBoolean(R.styleable.ShapeView_shape_useLevel, false));
        return d;
    }

    private static void gradient(TypedArray a, GradientDrawable d, int[] colors) {
        d.setColors(colors);
        d.setGradientType(a.getInt(R.styleable.ShapeView_shape_gradientType, GradientDrawable.LINEAR_GRADIENT));
        d.setGradientCenter(a.getFloat(R.styleable.ShapeView_shape_centerX, 0.5f), a.getFloat(R.styleable.ShapeView_shape_centerY, 0.5f));
        d.setGradientRadius(a.getDimension(R.styleable.ShapeView_shape_gradientRadius, 0));
        int angle = ((a.getInt(R.styleable.ShapeView_shape_angle, 0) % 360) + 360) % 360;
        GradientDrawable.Orientation[] byAngle = {GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.BL_TR,
                GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.BR_TL, GradientDrawable.Orientation.RIGHT_LEFT,
                GradientDrawable.Orientation.TR_BL, GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.TL_BR};
        d.setOrientation(byAngle[angle / 45]);
    }

    /** start, [center,] end colours, or null when start or end is not given. */
    private static int[] colors(TypedArray a, int start, int center, int end) {
        if (!a.hasValue(start) || !a.hasValue(end)) {
            return null;
        }
        return a.hasValue(center) ? new int[]{a.getColor(start, 0), a.getColor(center, 0), a.getColor(end, 0)}
                : new int[]{a.getColor(start, 0), a.getColor(end, 0)};
    }

    /** The colour for each given state, the normal colour last; null when none is given. */
    private static ColorStateList states(TypedArray a, int normal, int pressed, int disabled, int focused, int selected) {
        int[][] stateSets = {{android.R.attr.state_pressed}, {-android.R.attr.state_enabled},
                {android.R.attr.state_focused}, {android.R.attr.state_selected}, {}};
        int[] indexes = {pressed, disabled, focused, selected, normal};
        List<int[]> sets = new ArrayList<>();
        List<Integer> values = new ArrayList<>();
        for (int i = 0; i < indexes.length; i++) {
            if (a.hasValue(indexes[i])) {
                sets.add(stateSets[i]);
                values.add(a.getColor(indexes[i], 0));
            }
        }
        if (values.isEmpty()) {
            return null;
        }
        int[] colors = new int[values.size()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = values.get(i);
        }
        return new ColorStateList(sets.toArray(new int[0][]), colors);
    }
}
