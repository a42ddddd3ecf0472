/*
 * Holds indicator settings on a TCell: default colors, an empty point list, and visible and
 * enabled fixed at true. Only selectedIndex can be reassigned after construction.
 */
package app.indicator;

import android.graphics.Color;

import java.util.ArrayList;
import view.TCell;

/**
 * Indicator 样式定义
 */
public final class IndicatorStyle extends TCell {

    public IndicatorStyle() {
    }

    public static final int DEFAULT_NORMAL_COLOR = Color.parseColor("#80ffffff");
    public static final int DEFAULT_FOCUS_COLOR = Color.parseColor("#ffffff");

    /**
     * NaN marks ratio and offset as unset, and NaN never equals itself, so test them with
     * Double.isNaN.
     */
    public final double ratio = Double.NaN;
    public final double offset = Double.NaN;
    public final ArrayList points = new ArrayList<>();
    public final int normalColor = DEFAULT_NORMAL_COLOR;
    public final int focusColor = DEFAULT_FOCUS_COLOR;
    // 默认是可见的
    public final boolean visible = true;

    public int selectedIndex = 0;

    public final boolean enabled = true;

}
