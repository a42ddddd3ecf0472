/*
 * A settings-style row: a vertical LinearLayout holding one inflated content view with an icon,
 * title, subtitle, value text, value icon, arrow and count badge. Both constructors first call
 * initView, which inflates and wires the views. The attribute constructor then applies XML
 * styleable values on top. Padding calls are redirected to the content view. A separator is drawn
 * under the row when showSeparator is set, so the setters that enable it also call
 * setWillNotDraw(false); without that, draw would be skipped.
 */
package com.yy.imui.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;

import ui.spans.DimenUtils;

public class TextItemCell extends LinearLayout {

    /**
     * The single inflated child. It is the view that receives padding and height changes.
     */
    public View contentView;

    public ImageView iconView;

    public TextView titleView;
    public TextView subTitleView;

    public ImageView arrowView;

    public TextView valueView;

    public ImageView valueIconView;

    public TextView numsView;

    /**
     * Created once when the class loads, coloured from the chat divider colour resource and shared
     * by every cell.
     */
    public static final Paint dividerPaint;

    static {
        dividerPaint = new Paint();
        dividerPaint.setColor(AppUtils.getColor(R.color.chat_item_divider_color));
        dividerPaint.setStrokeWidth(1.0f);
    }

    public TextItemCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextItemCell);

        // -1 marks "not set" for the resource ids and dimensions read here. The icon keeps its
        // layout visibility unless an id is given.
        int icon = a.getResourceId(R.styleable.TextItemCell_TextItemCell_icon, -1);

        if (icon != -1) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(icon);
        }

        int iconWidth = a.getDimensionPixelOffset(R.styleable.TextItemCell_TextItemCell_icon_width, -1);

        int iconHeight = a.getDimensionPixelOffset(R.styleable.TextItemCell_TextItemCell_icon_height, -1);
        // The size is applied only when both width and height are given. A single dimension is
        // ignored.
        if (iconWidth != -1 && iconHeight != -1) {
            LayoutParams lp = (LayoutParams) iconView.getLayoutParams();
            lp.width = iconWidth;
            lp.height = iconHeight;
            iconView.setLayoutParams(lp);
        }

        String title = a.getString(R.styleable.TextItemCell_TextItemCell_title);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        
        // Defaults to 15dp converted to pixels. It is applied in pixels so a dimension read from
        // XML is not scaled a second time.
        float textsize = a.getDimension(R.styleable.TextItemCell_TextItemCell_title_textsize, AppUtils.dpToPxWithContext(getContext(), 15.0f));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
        
        int color = a.getColor(R.styleable.TextItemCell_TextItemCell_titleColor,
                AppUtils.getColor(R.color.chat_theme_text_color));
        titleView.setTextColor(color);

        String subTitle = a.getString(R.styleable.TextItemCell_TextItemCell_subtitle);

        if (!TextUtils.isEmpty(subTitle)) {
            subTitleView.setVisibility(VISIBLE);
            subTitleView.setText(subTitle);
        }

        String value = a.getString(R.styleable.TextItemCell_TextItemCell_valuetext);

        if (!TextUtils.isEmpty(value)) {
            valueView.setVisibility(VISIBLE);
            valueView.setText(value);
        }

        int valueIcon = a.getResourceId(R.styleable.TextItemCell_TextItemCell_valueicon, -1);

        if (valueIcon != -1) {
            valueIconView.setVisibility(VISIBLE);
            valueIconView.setImageResource(valueIcon);
        }

        int valueIconWidth = a.getDimensionPixelOffset(R.styleable.TextItemCell_TextItemCell_valueicon_width, -1);

        int valueIconHeight = a.getDimensionPixelOffset(R.styleable.TextItemCell_TextItemCell_valueicon_height, -1);
        if (valueIconWidth != -1 && valueIconHeight != -1) {
            LayoutParams lp = (LayoutParams) valueIconView.getLayoutParams();
            lp.width = valueIconWidth;
            lp.height = valueIconHeight;
            valueIconView.setLayoutParams(lp);
        }

        // The arrow is shown unless the attribute turns it off.
        boolean arrowEnable = a.getBoolean(R.styleable.TextItemCell_TextItemCell_arrow, true);

        if (arrowEnable) {
            arrowView.setVisibility(VISIBLE);
        } else {
            arrowView.setVisibility(GONE);
        }

        // Drawing is switched on when the attribute enables the separator, as in setSeperatorEnable
        // and setItemData.
        showSeparator = a.getBoolean(R.styleable.TextItemCell_TextItemCell_dividerenable, false);
        if (showSeparator) {
            setWillNotDraw(false);
        }
        
        // Returns the TypedArray to the framework, so every attribute read must come before this.
        a.recycle();

    }

    public TextItemCell(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Read by draw. Assigning it directly does not change setWillNotDraw, so prefer
     * setSeperatorEnable or setItemData.
     */
    public boolean showSeparator = false;

    public void setSeperatorEnable(boolean enable) {
        showSeparator = enable;
        setWillNotDraw(!enable);
    }

    public final void initView(Context ctx) {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater inflater = LayoutInflater.from(ctx);
        // Inflated against this layout without attaching, so the XML root's layout attributes
        // resolve before addView below supplies the final params.
        contentView = inflater.inflate(R.layout.widget_text_item_cell, this, false);

        iconView = (ImageView) contentView.findViewById(R.id.iv_textitemcell_icon);

        arrowView = (ImageView) contentView.findViewById(R.id.iv_textitemcell_arrow);

        valueIconView = (ImageView) contentView.findViewById(R.id.iv_textitemcell_value);

        titleView = (TextView) contentView.findViewById(R.id.tv_textitemcell_title);

        subTitleView = (TextView) contentView.findViewById(R.id.tv_textitemcell_subtitle);

        valueView = (TextView) contentView.findViewById(R.id.tv_textitemcell_value);

        numsView = (TextView) contentView.findViewById(R.id.contacts_nums);

        addView(contentView, DimenUtils.createLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setClickable(true);
        // Goes through the overridden setPadding, so the 17dp horizontal inset lands on the
        // content view. This matches the 17dp start of the separator line in draw.
        setPadding(AppUtils.dpToPxWithContext(ctx, 17.0f), 0, AppUtils.dpToPxWithContext(ctx, 17.0f), 0);

    }

    /**
     * Applies the same padding on all four sides of the content view.
     */
    public void setPadding(int p) {

        setPadding(p, p, p, p);
    }

    // Padding is applied to the inflated content view, not to this layout
    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        // contentView is null until initView sets it, and calls made before then are dropped.
        if (contentView != null)
            contentView.setPadding(left, top, right, bottom);
    }

    @Override
    public final void draw(Canvas canvas) {
        // The line is painted after super.draw, so it lies over the content. It runs from 17dp on
        // the left to the width minus this layout's right padding, which the setPadding override
        // never changes.
        super.draw(canvas);
        if (showSeparator) {
            canvas.drawLine(AppUtils.dpToPxWithContext(getContext(), 17.0f), this.getHeight() - 1, this.getWidth()
                    - this.getPaddingRight(), this.getHeight() - 1, dividerPaint);
        }
    }

    /**
     * Takes effect only when the layout params support margins. The params are changed in place
     * without setLayoutParams, so nothing here requests a new layout.
     */
    public void setMarginTop(int margin) {

        ViewGroup.LayoutParams vlp = getLayoutParams();
        if (vlp instanceof MarginLayoutParams) {
            ((MarginLayoutParams) vlp).topMargin = margin;
        }
    }

    /**
     * Changes the content view's height, not this layout's. The cast requires LinearLayout params
     * on the content view.
     */
    public void setHeight(int height) {
        LayoutParams layoutParams = (LayoutParams) contentView.getLayoutParams();
        layoutParams.height = height;
        contentView.setLayoutParams(layoutParams);
    }

    public ImageView getIvIcon() {
        return iconView;
    }

    public TextView getTvSubTitle() {
        return subTitleView;
    }

    /**
     * Returns the trimmed value text, or an empty string when valueView is null.
     */
    public String getValue() {
        if (valueView == null)
            return "";
        return valueView.getText().toString().trim();
    }

    public ImageView getValueIcon() {
        return valueIconView;
    }

    public void setArrowEnable(boolean enable) {
        arrowView.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setSubTitleText(String subTitle) {
        subTitleView.setVisibility(VISIBLE);
        subTitleView.setText(subTitle);
    }

    public void setTextValueText(String value) {
        if (valueView != null) {
            valueView.setVisibility(VISIBLE);
            valueView.setText(value);
        }

    }

    public void setTextValueTextColor(int color) {
        if (valueView != null) {
            valueView.setTextColor(color);
        }
    }
    
    /**
     * Counts above 99 show as "99+", so 150 shows "99+" and 42 shows "42". Zero or a negative
     * count hides the badge.
     */
    public void setNumsRemind(int nums) {
        if (nums > 0) {
            String remind = String.valueOf(nums);
            if (nums > 99) {
                remind = "99+";
            }
            numsView.setText(remind);
            numsView.setVisibility(VISIBLE);
        } else {
            numsView.setVisibility(GONE);
        }
    }

    /**
     * Rebinds the row as a plain title and value pair. It hides the value icon and arrow, and
     * clears the subtitle text without changing its visibility. It also sets separator drawing to
     * match the flag.
     */
    public final void setItemData(String title, String value, boolean showSeparator) {
        valueIconView.setVisibility(View.GONE);
        valueView.setText("");
        subTitleView.setText("");
        titleView.setText("");
        titleView.setText(title);
        valueView.setText(value);
        valueView.setVisibility(View.VISIBLE);
        arrowView.setVisibility(View.GONE);
        this.showSeparator = showSeparator;
        setWillNotDraw(!showSeparator);
    }

    /**
     * The size is in sp, unlike the pixel size the attribute constructor applies to the title.
     */
    public void setTitleTextSize(int size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setSubTitleTextSize(int size) {
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

}
