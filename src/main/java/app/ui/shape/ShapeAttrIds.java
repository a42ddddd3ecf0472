/*
 * Maps each shape attribute to its styleable index for one of two views, so code reading shape
 * attributes can ask for an index without branching on the view itself. Every getter switches on
 * the final viewType: 0 returns the ShapeImageView index, and any other value returns the
 * ShapeRecyclerView index for the same shape_ attribute. The value is a position in that view's
 * styleable array, so it only means something with a TypedArray obtained from that same styleable.
 */
package app.ui.shape;

import com.hjq.shape.R;

public final class ShapeAttrIds implements ShapeAttrs {
    // 0 selects the ShapeImageView attributes, any other value the ShapeRecyclerView ones
    public final int viewType;

    /**
     * viewType is final, so one instance answers every getter for the same view. For example, 1
     * and -3 both select ShapeRecyclerView.
     */
    public ShapeAttrIds(int viewType) {
        this.viewType = viewType;
    }

    /**
     * new ShapeAttrIds(0).getAngleAttr() gives ShapeImageView_shape_angle; new ShapeAttrIds(2)
     * gives ShapeRecyclerView_shape_angle.
     */
    @Override // app.ui.shape.ShapeAttrs
    public final int getAngleAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_angle;
            default:
                return R.styleable.ShapeRecyclerView_shape_angle;
        }
    }

    /**
     * One of four per-corner radius indices. All four branch on the same field, so an instance
     * never mixes corners from the two views.
     */
    @Override // app.ui.shape.ShapeAttrs
    public final int getBottomLeftRadiusAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_bottomLeftRadius;
            default:
                return R.styleable.ShapeRecyclerView_shape_bottomLeftRadius;
        }
    }

    @Override // app.ui.shape.ShapeAttrs
    public final int getBottomRightRadiusAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_bottomRightRadius;
            default:
                return R.styleable.ShapeRecyclerView_shape_bottomRightRadius;
        }
    }

    /**
     * The middle one of the start, center and end color indices; only the styleable changes with
     * viewType.
     */
    @Override // app.ui.shape.ShapeAttrs
    public final int getCenterColorAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_centerColor;
            default:
                return R.styleable.ShapeRecyclerView_shape_centerColor;
        }
    }

    /**
     * centerX and centerY are separate indices, but the shared viewType keeps them from the same
     * styleable.
     */
    @Override // app.ui.shape.ShapeAttrs
    public final int getCenterXAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_centerX;
            default:
                return R.styleable.ShapeRecyclerView_shape_centerX;
        }
    }

    @Override // app.ui.shape.ShapeAttrs
    public final int getCenterYAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_centerY;
            default:
                return R.styleable.ShapeRecyclerView_shape_centerY;
        }
    }

    /**
     * The dash gap and the dash width in the next getter are two distinct indices in each
     * styleable.
     */
    @Override // app.ui.shape.ShapeAttrs
    public final int getDashGapAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_dashGap;
            default:
                return R.styleable.ShapeRecyclerView_shape_dashGap;
        }
    }

    @Override // app.ui.shape.ShapeAttrs
    public final int getDashWidthAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_dashWidth;
            default:
                return R.styleable.ShapeRecyclerView_shape_dashWidth;
        }
    }

    @Override // app.ui.shape.ShapeAttrs
    public final int getEndColorAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_endColor;
            default:
                return R.styleable.ShapeRecyclerView_shape_endColor;
        }
    }

    /**
     * This returns an index into the styleable, not the radius value itself.
     */
    @Override // app.ui.shape.ShapeAttrs
    public final int getGradientRadiusAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_gradientRadius;
            default:
                return R.styleable.ShapeRecyclerView_shape_gradientRadius;
        }
    }

    /**
     * Returns the index of shape_gradientType; the type value is read from a TypedArray of the
     * same styleable.
     */
    @Override // app.ui.shape.ShapeAttrs
    public final int getGradientTypeAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_gradientType;
            default:
                return R.styleable.ShapeRecyclerView_shape_gradientType;
        }
    }

    /**
     * The height index; its width counterpart is the last getter.
     */
    @Override // app.ui.shape.ShapeAttrs
    public final int getHeightAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_height;
            default:
                return R.styleable.ShapeRecyclerView_shape_height;
        }
    }

    /**
     * The inner radius index; the ratio form in the next getter has its own index.
     */
    @Override // app.ui.shape.ShapeAttrs
    public final int getInnerRadiusAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_innerRadius;
            default:
                return R.styleable.ShapeRecyclerView_shape_innerRadius;
        }
    }

    @Override // app.ui.shape.ShapeAttrs
    public final int getInnerRadiusRatioAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_innerRadiusRatio;
            default:
                return R.styleable.ShapeRecyclerView_shape_innerRadiusRatio;
        }
    }

    /**
     * Resolves shape_lineGravity for the chosen view, with no shared index between the two.
     */
    @Override // app.ui.shape.ShapeAttrs
    public final int getLineGravityAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_lineGravity;
            default:
                return R.styleable.ShapeRecyclerView_shape_lineGravity;
        }
    }

    /**
     * The whole-shape radius, kept separate from the four per-corner radius indices.
     */
    @Override // app.ui.shape.ShapeAttrs
    public final int getRadiusAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_radius;
            default:
                return R.styleable.ShapeRecyclerView_shape_radius;
        }
    }

    /**
     * Shadow color, offset X, offset Y and size come as four indices from the same styleable.
     */
    @Override // app.ui.shape.ShapeAttrs
    public final int getShadowColorAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_shadowColor;
            default:
                return R.styleable.ShapeRecyclerView_shape_shadowColor;
        }
    }

    @Override // app.ui.shape.ShapeAttrs
    public final int getShadowOffsetXAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_shadowOffsetX;
            default:
                return R.styleable.ShapeRecyclerView_shape_shadowOffsetX;
        }
    }

    @Override // app.ui.shape.ShapeAttrs
    public final int getShadowOffsetYAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_shadowOffsetY;
            default:
                return R.styleable.ShapeRecyclerView_shape_shadowOffsetY;
        }
    }

    @Override // app.ui.shape.ShapeAttrs
    public final int getShadowSizeAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_shadowSize;
            default:
                return R.styleable.ShapeRecyclerView_shape_shadowSize;
        }
    }

    /**
     * The index of the plain shape attribute, which has no suffix.
     */
    @Override // app.ui.shape.ShapeAttrs
    public final int getShapeAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape;
            default:
                return R.styleable.ShapeRecyclerView_shape;
        }
    }

    /**
     * The default solid color; the next four getters give its disabled, focused, pressed and
     * selected variants.
     */
    @Override // app.ui.shape.ShapeAttrs
    public final int getSolidColorAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_solidColor;
            default:
                return R.styleable.ShapeRecyclerView_shape_solidColor;
        }
    }

    @Override // app.ui.shape.ShapeAttrs
    public final int getSolidDisabledColorAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_solidDisabledColor;
            default:
                return R.styleable.ShapeRecyclerView_shape_solidDisabledColor;
        }
    }

    @Override // app.ui.shape.ShapeAttrs
    public final int getSolidFocusedColorAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_solidFocusedColor;
            default:
                return R.styleable.ShapeRecyclerView_shape_solidFocusedColor;
        }
    }

    @Override // app.ui.shape.ShapeAttrs
    public final int getSolidPressedColorAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_solidPressedColor;
            default:
                return R.styleable.ShapeRecyclerView_shape_solidPressedColor;
        }
    }

    @Override // app.ui.shape.ShapeAttrs
    public final int getSolidSelectedColorAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_solidSelectedColor;
            default:
                return R.styleable.ShapeRecyclerView_shape_solidSelectedColor;
        }
    }

    /**
     * The start color index, paired with the center and end color getters.
     */
    @Override // app.ui.shape.ShapeAttrs
    public final int getStartColorAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_startColor;
            default:
                return R.styleable.ShapeRecyclerView_shape_startColor;
        }
    }

    /**
     * The stroke center color; the stroke start and end colors have their own getters further
     * down.
     */
    @Override // app.ui.shape.ShapeAttrs
    public final int getStrokeCenterColorAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_strokeCenterColor;
            default:
                return R.styleable.ShapeRecyclerView_shape_strokeCenterColor;
        }
    }

    /**
     * The default stroke color; the disabled, focused, pressed and selected variants follow as
     * separate indices.
     */
    @Override // app.ui.shape.ShapeAttrs
    public final int getStrokeColorAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_strokeColor;
            default:
                return R.styleable.ShapeRecyclerView_shape_strokeColor;
        }
    }

    @Override // app.ui.shape.ShapeAttrs
    public final int getStrokeDisabledColorAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_strokeDisabledColor;
            default:
                return R.styleable.ShapeRecyclerView_shape_strokeDisabledColor;
        }
    }

    @Override // app.ui.shape.ShapeAttrs
    public final int getStrokeEndColorAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_strokeEndColor;
            default:
                return R.styleable.ShapeRecyclerView_shape_strokeEndColor;
        }
    }

    @Override // app.ui.shape.ShapeAttrs
    public final int getStrokeFocusedColorAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_strokeFocusedColor;
            default:
                return R.styleable.ShapeRecyclerView_shape_strokeFocusedColor;
        }
    }

    @Override // app.ui.shape.ShapeAttrs
    public final int getStrokePressedColorAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_strokePressedColor;
            default:
                return R.styleable.ShapeRecyclerView_shape_strokePressedColor;
        }
    }

    @Override // app.ui.shape.ShapeAttrs
    public final int getStrokeSelectedColorAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_strokeSelectedColor;
            default:
                return R.styleable.ShapeRecyclerView_shape_strokeSelectedColor;
        }
    }

    @Override // app.ui.shape.ShapeAttrs
    public final int getStrokeStartColorAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_strokeStartColor;
            default:
                return R.styleable.ShapeRecyclerView_shape_strokeStartColor;
        }
    }

    /**
     * The stroke width index, independent of the stroke color indices.
     */
    @Override // app.ui.shape.ShapeAttrs
    public final int getStrokeWidthAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_strokeWidth;
            default:
                return R.styleable.ShapeRecyclerView_shape_strokeWidth;
        }
    }

    /**
     * The thickness index; the ratio form has its own getter next.
     */
    @Override // app.ui.shape.ShapeAttrs
    public final int getThicknessAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_thickness;
            default:
                return R.styleable.ShapeRecyclerView_shape_thickness;
        }
    }

    @Override // app.ui.shape.ShapeAttrs
    public final int getThicknessRatioAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_thicknessRatio;
            default:
                return R.styleable.ShapeRecyclerView_shape_thicknessRatio;
        }
    }

    /**
     * The top-left corner, one of the four per-corner indices together with the bottom pair above.
     */
    @Override // app.ui.shape.ShapeAttrs
    public final int getTopLeftRadiusAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_topLeftRadius;
            default:
                return R.styleable.ShapeRecyclerView_shape_topLeftRadius;
        }
    }

    @Override // app.ui.shape.ShapeAttrs
    public final int getTopRightRadiusAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_topRightRadius;
            default:
                return R.styleable.ShapeRecyclerView_shape_topRightRadius;
        }
    }

    /**
     * Resolves shape_useLevel for the view chosen by viewType.
     */
    @Override // app.ui.shape.ShapeAttrs
    public final int getUseLevelAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_useLevel;
            default:
                return R.styleable.ShapeRecyclerView_shape_useLevel;
        }
    }

    /**
     * The width index, the counterpart of getHeightAttr.
     */
    @Override // app.ui.shape.ShapeAttrs
    public final int getWidthAttr() {
        switch (this.viewType) {
            case 0:
                return R.styleable.ShapeImageView_shape_width;
            default:
                return R.styleable.ShapeRecyclerView_shape_width;
        }
    }
}
