/*
 * Shows one dialog entry as an avatar and a title inside a frame. setData chooses the avatar
 * source from the item's smallAvatarUrl and group flag. For a non-group item it replaces the title
 * with the contact's remark when one exists. onDraw draws a bottom line with a paint shared by all
 * instances when showDivider is set. setData resets that flag to false, so a caller that wants the
 * line must set it after setData.
 */
package com.yy.imui.ui.widget;

import app.image.ImageLoader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.AudioFileUtils;
import com.yy.imui.R;
import com.yy.imui.message.bean.LDialog;

import app.contact.ContactDetail;

import app.chat4.IMApi;

import ui.spans.DimenUtils;

import kotlin.text.StringsKt;

import contacts.sync.ContactManager;

public class SimpleDialogCell extends FrameLayout {
    
    public final ImageView avatarView;
    public final TextView titleView;
    

    public SimpleDialogCell(Context context) {
        super(context);
        
        View v = LayoutInflater.from(context).inflate(R.layout.cell_simple_dialog_item, null);
        avatarView = (ImageView) v.findViewById(R.id.iv_simple_dialog_cell_avatar);
        titleView = (TextView) v.findViewById(R.id.tv_simple_dialog_cell_title);
        addView(v, new FrameLayout.LayoutParams(DimenUtils.toPixels(-1), DimenUtils.toPixels(-2.0f)));
        
        // The paint is static and is created by the first cell built. Later cells reuse it, so
        // changing its colour affects every cell.
        if (dividerPaint == null) {
            dividerPaint = new Paint();
            dividerPaint.setColor(0xffdcdcdc);
        }
    }
    
    public boolean showDivider;
    
    
    public void setData(LDialog item) {
        if (null == item) {
            return;
        }

        // Reset on every bind so a recycled cell does not keep the divider from its previous item.
        showDivider = false;
        setBackgroundResource(R.drawable.list_selector);
        String title = item.dialogTitle;
        titleView.setText(title);
        
        // Groups and single contacts go through the same three-way avatar choice. They differ only
        // in the placeholder and in the remark lookup done for contacts.
        if (item.groupFlag) {
            String url = item.smallAvatarUrl;
            int placeholder = R.drawable.ic_chat_default_group;
            // A blank url shows the default icon directly
            if ((url == null || StringsKt.isBlank(url)) && placeholder > 0) {
                avatarView.setImageResource(placeholder);
            } else if (AudioFileUtils.isDirectUrl(url)) {
                ImageLoader.loadImage(AudioFileUtils.toDirectUrl(url), avatarView, placeholder, true);
            } else {
                IMApi api = IMApi.IMApiHolder.instance;
                ImageLoader.loadImage(api.fileAccess.getUserInfoUrl(url), avatarView, placeholder, true);
            }
            
        } else {
            String url = item.smallAvatarUrl;
            int placeholder = R.drawable.ic_chat_default_user;
            // A blank url shows the default icon directly
            if ((url == null || StringsKt.isBlank(url)) && placeholder > 0) {
                avatarView.setImageResource(placeholder);
            } else if (AudioFileUtils.isDirectUrl(url)) {
                ImageLoader.loadImage(AudioFileUtils.toDirectUrl(url), avatarView, placeholder, true);
            } else {
                IMApi api = IMApi.IMApiHolder.instance;
                ImageLoader.loadImage(api.fileAccess.getUserInfoUrl(url), avatarView, placeholder, true);
            }
            
            // Looked up by dialogId. A non-empty remark overrides the dialogTitle set above. A
            // missing contact or an empty remark leaves that title in place.
            ContactDetail detail = ContactManager.Companion.instance.findContact(item.dialogId);
            if (detail != null && !TextUtils.isEmpty(detail.remark)) {
                titleView.setText(detail.remark);
            }
        }
    }
    
    
    public static Paint dividerPaint; 
     
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showDivider) {
            // The line sits on the last pixel row and is inset 10dp from both sides. For example,
            // in a cell 360px wide and 120px tall where 10dp is 30px, it runs from (30,119) to
            // (330,119).
            canvas.drawLine(AppUtils.dpToPx(10.0f), getMeasuredHeight() - 1, getMeasuredWidth() - AppUtils.dpToPx(10.0f), getMeasuredHeight() - 1, dividerPaint);
        }
    }
}
