/*
 * Builds the quoted-message bar as a FrameLayout holding one inflated layout. That layout has an
 * icon, a title, emoji-capable content text, a content thumbnail and a close button. All the work
 * happens in the constructor: it looks the views up and adds the layout centered vertically, but
 * fills none of them with data.
 */
package com.yy.imui.chat.widget.cell;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.imui.R;
import com.yy.imui.message.bean.LMessage;

import org.belrovo.libeasyemoji.emojicon.EmojiconTextView;

import ui.spans.DimenUtils;

/**
 * 引用消息布局
 */

public class ChatReferenceCell extends FrameLayout {

    /**
     * Empty interface; it is the type that setOnCallback takes.
     */
    public interface ReferenceCallback {
    }

    public ChatReferenceCell(Context context) {
        super(context);
        // The layout is inflated without a parent, so its root layout parameters are dropped and
        // the ones passed to addView apply instead.
        View view = LayoutInflater.from(context).inflate(R.layout.cell_reference_msg, null);
        ImageView iconImageView = view.findViewById(R.id.iv_cell_reference_msg_icon);
        TextView nameTextView = view.findViewById(R.id.tv_cell_reference_msg_title);
        EmojiconTextView contentTextView = view.findViewById(R.id.tv_cell_reference_msg_content);
        ImageView contentImageView = view.findViewById(R.id.iv_cell_reference_msg_content_icon);

        ImageView closeImageView = view.findViewById(R.id.iv_cell_reference_msg_close);
        closeImageView.setOnClickListener(v -> {

        });

        FrameLayout.LayoutParams layoutParams = new LayoutParams(DimenUtils.toPixels(LayoutParams.MATCH_PARENT),
                DimenUtils.toPixels(LayoutParams.WRAP_CONTENT), Gravity.CENTER_VERTICAL);
        addView(view,layoutParams);
    }


    public void setOnCallback(ReferenceCallback callback) {
    }

    public LMessage getMessage() {
        return null;
    }
}
