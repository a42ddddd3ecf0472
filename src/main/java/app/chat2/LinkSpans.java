/*
 * Builds text spans for chat text. highlightMatch and spanWithListener color the first match of a
 * key with LinkSpan, using the app's color with no underline and a transparent background;
 * highlightMatch ignores case and spanWithListener does not. PhoneClickSpan opens a menu to dial,
 * copy, or save a phone number. ColorClickSpan only recolors text, and its click handlers do
 * nothing.
 */
package app.chat2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.view.View;
import android.widget.Toast;

import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.ClickableSpanBase;
import com.yy.imui.R;
import com.yy.imui.chat.widget.cell.ChatUnknowCell;
import com.yy.comm.base.dialog.AlertItemDialog;

import java.util.ArrayList;

public final class LinkSpans {
    public static final class ColorClickSpan extends ClickableSpanBase {
        public final int color;

        public ColorClickSpan(int color) {
            this.color = color;
        }

        @Override
        public void onSpanClick(View widget) {
        }

        @Override
        public void onClick(View widget) {

        }

        /**
         * Does not call super, so the base class's draw styling is skipped and only the text color
         * is set.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
        }
    }


    /**
     * 高亮显示关键字
     *
     * @param source 原字符串
     * @param key    关键字
     * @return 返回高亮后字符文本
     */
    public static SpannableString highlightMatch(String source, String key) {
        SpannableString spannableString = new SpannableString(source);
        // Both strings are lower-cased so the match ignores case. For source "Hello World" and key
        // "world", index is 6 and end is 11, so the span covers "World" with the source's own
        // casing kept.
        int index = source.toLowerCase()
                .indexOf(key.toLowerCase());
        int end = key.length() + index;
        // Only the first occurrence gets a span. A miss (-1) returns the text unstyled, and end is
        // then not used.
        if (index != -1) {
            // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins the span but text
            // inserted at its end does not.
            spannableString.setSpan(new LinkSpan(key, null), index, end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static SpannableString spanWithListener(String source, String key,
            SpanListener listener) {
        SpannableString spannableString = new SpannableString(source);
        // Case-sensitive match, unlike highlightMatch: key "world" does not match "Hello World".
        int index = source.indexOf(key);
        int end = key.length() + index;
        if (index != -1) {
            spannableString.setSpan(new LinkSpan(key, listener), index, end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static final class PhoneClickSpan extends ClickableSpanBase {
        public final Context context;
        public final String phoneNumber;
        public final int color;

        @Override
        public void onClick(final View widget) {
            // Each choice is found by comparing the selected label with the same string resources,
            // so the labels must differ from one another, though their order in the list does not
            // matter.
            final ArrayList<String> menuItems = new ArrayList<>();
            menuItems.add(AppUtils.getStringRes(R.string.call_up));
            menuItems.add(AppUtils.getStringRes(R.string.copy_phone));
            menuItems.add(AppUtils.getStringRes(R.string.add_to_mobile_book));
            AlertItemDialog menuHelper = new AlertItemDialog(context, menuItems);
            menuHelper.listener = new AlertItemDialog.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position, String content) {
                    if (content.equals(AppUtils.getStringRes(R.string.call_up))) {

                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call. FLAG_ACTIVITY_NEW_TASK is needed because the stored
                        // context may not be an Activity.
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + phoneNumber));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    } else if (content.equals(AppUtils.getStringRes(R.string.copy_phone))) {
                        // 获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(
                                Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("label", phoneNumber);
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        String copied = AppUtils.getStringRes(R.string.AlreadyCopy);
                        Toast.makeText(context, copied, Toast.LENGTH_SHORT)
                                .show();
                    } else if (content.equals(AppUtils.getStringRes(R.string.add_to_mobile_book))) {
                        // A second menu offers a new or an existing contact. FeedsClickHandler,
                        // given the context and number, handles that choice.
                        final ArrayList<String> mMenuItems = new ArrayList<>();
                        mMenuItems.add(AppUtils.getStringRes(R.string.create_new_contact));
                        mMenuItems.add(AppUtils.getStringRes(R.string.add_exist_contact));

                        AlertItemDialog menuHelper = new AlertItemDialog(context, mMenuItems);
                        menuHelper.listener = new FeedsClickHandler(context, phoneNumber);
                        menuHelper.show();
                    }
                }
            };
            menuHelper.show();
        }

        @Override
        public void onSpanClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
        }

        public PhoneClickSpan(Context context, String destPhone, int color) {
            this.context = context;
            phoneNumber = destPhone;
            this.color = color;
        }

    }

    /**
     * Declares no methods, so LinkSpan can only hold a listener, not call into one.
     */
    public interface SpanListener {
    }

    public static final class LinkSpan extends ClickableSpanBase {
        public final int linkColor;
        public final SpanListener listener;

        @Override
        public void onSpanClick(View widget) {
            if (widget.getTag() != null) {
                widget.setTag(null);
            }
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.getClass();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super runs first so that the color, background, and underline set next override the
            // base class's styling.
            super.updateDrawState(ds);
            ds.setColor(linkColor);
            ds.bgColor = Color.TRANSPARENT;
            ds.setUnderlineText(false); // 去掉下划线
        }

        public LinkSpan(String content, SpanListener listener) {
            // The color is read from resources once per span, at construction.
            linkColor = AppUtils.getColor(R.color.text_assistant_addfriend_name);
            this.listener = listener;
        }
    }

}
