/*
 * A list row of fixed height that shows a contact or group member with avatar, name, an optional
 * check box, an admin badge and a bottom separator line. Callers set setSeparatorEnable and
 * setAdminTipEnable and then call setData; the admin flag must be set first because refreshContent
 * reads it. setData stores a GroupMember or ContactDetail and calls refreshContent, which picks
 * what to draw from data and user, while a ContactInfo is written to the text views directly.
 * Every avatar path uses one rule: a null or blank URL shows the default drawable, a direct URL
 * goes to ImageLoader after AudioFileUtils.toDirectUrl, and anything else becomes a URL through
 * the file-access service.
 */
package com.yy.imui.ui.selectcontact.widget;

import app.image.ImageLoader;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.AudioFileUtils;
import com.yy.comm.utils.LogUtils;
import com.yy.imui.R;
import com.yy.imui.message.bean.GroupMember;
import com.yy.imui.ui.selectcontact.SelectContactActivity;

import app.chat4.IMApi;

import kotlin.jvm.internal.Intrinsics;

import ui.spans.DimenUtils;

import kotlin.text.StringsKt;

import contacts.sync.ContactManager;

import app.contact.ContactDetail;
import app.contact.ContactInfo;

import app.crypto.AesUtils;

public class ContactUserCell extends LinearLayout {
    /**
     * Shared by all cells and colored once in the static block, so changing it affects every row.
     */
    public static final Paint separatorPaint = new Paint();
    /**
     * Holds a GroupMember after setData, though refreshContent also handles a ContactDetail here;
     * setting a ContactDetail or ContactInfo does not clear it.
     */
    public Object data;
    public boolean separatorEnabled = false;
    public boolean adminTipEnabled = false;
    public final CheckBox checkBox;
    public final ImageView avatarView;
    public final TextView adminView;
    public final TextView nameView;
    public final TextView valueView;
    /**
     * Set by setData for a ContactDetail. refreshContent checks it after a ContactDetail in data
     * but before a GroupMember, so a non-null user wins over a member in data.
     */
    public ContactDetail user;

    static {
        separatorPaint.setColor(-2302756);
    }

    public ContactUserCell(SelectContactActivity context, boolean withCheckBox) {
        super(context);
        // Inflated without a parent, so the row is added below with explicit full-width,
        // wrap-content parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.item_contact_user, null);
        this.checkBox = (CheckBox) view.findViewById(R.id.cb_item_contact_user_checkbox);
        View layout_avatar = view.findViewById(R.id.layout_contact_user_avatar_layout);
        this.avatarView = (ImageView) view.findViewById(R.id.iv_item_contact_user_avatar);
        this.adminView = (TextView) view.findViewById(R.id.tv_item_contact_user_admin);
        this.nameView = (TextView) view.findViewById(R.id.tv_item_contact_user_name);
        this.valueView = (TextView) view.findViewById(R.id.tv_item_contact_user_value);
        // The box is drawn but is neither focusable nor clickable, so taps reach the row and the
        // check state changes only through setChecked.
        if (withCheckBox) {
            this.checkBox.setButtonDrawable(R.drawable.selector_item_checked);
            this.checkBox.setBackgroundColor(Color.TRANSPARENT);
            this.checkBox.setFocusable(false);
            this.checkBox.setClickable(false);
            this.checkBox.setVisibility(View.VISIBLE);
        }
        layout_avatar.setVisibility(View.VISIBLE);
        addView(view, DimenUtils.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line runs 1px above the bottom edge, from dpToPx(10) to the width minus dpToPx(10).
        if (this.separatorEnabled) {
            canvas.drawLine((float) AppUtils.dpToPx(10.0f), (float) (getMeasuredHeight() - 1), (float) (getMeasuredWidth() - AppUtils.dpToPx(10.0f)), (float) (getMeasuredHeight() - 1), separatorPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every row is exactly 68dp tall at full width,
        // whatever the content.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(AppUtils.dpToPx(68.0f), View.MeasureSpec.EXACTLY));
    }

    public void setSeparatorEnable(boolean enable) {
        this.separatorEnabled = enable;
    }

    public void setAdminTipEnable(boolean enable) {
        this.adminTipEnabled = enable;
    }

    public void setChecked(boolean checked) {
        // Guards against a layout without the check box view, since findViewById can return null.
        if (this.checkBox != null) {
            this.checkBox.setChecked(checked);
        }
    }

    /**
     * A GroupMember goes into data and clears user, so refreshContent draws the member rather than
     * a contact the reused cell showed before; a ContactDetail goes into user. ContactInfo is drawn
     * straight away and takes the first phone, or its phone field when phones is empty.
     */
    public void setData(Object newData) {
        if (newData instanceof GroupMember) {
            this.data = (GroupMember) newData;
            this.user = null;
            refreshContent();
        } else if (newData instanceof ContactDetail) {
            this.user = (ContactDetail) newData;
            refreshContent();
        } else if (newData instanceof ContactInfo) {
            // Drawn without refreshContent, so the avatar, data and user stay as this reused cell
            // last had them.
            ContactInfo item = (ContactInfo) newData;
            this.nameView.setText(item.displayName);
            if (this.valueView != null) {
                this.valueView.setText(item.phones.isEmpty() ? item.phone : item.phones.get(0));
            }
        }
    }

    public final void refreshContent() {
        ContactDetail contact;
        // With nothing set, name and avatar are cleared so a recycled row shows no old content.
        if (this.data == null && this.user == null) {
            this.nameView.setText("");
            this.avatarView.setImageDrawable(null);
        } else if (this.data instanceof ContactDetail) {
            ContactDetail dataContact = (ContactDetail) this.data;
            // A non-empty remark takes precedence over the nickname.
            this.nameView.setText(!TextUtils.isEmpty(dataContact.remark) ? dataContact.remark : dataContact.nickname);
            int defaultAvatar = R.drawable.ic_chat_default_user;
            String avatarUrl = dataContact.avatarUrl;
            if ((avatarUrl == null || StringsKt.isBlank(avatarUrl)) && defaultAvatar > 0) {
                this.avatarView.setImageResource(defaultAvatar);
            } else if (AudioFileUtils.isDirectUrl(avatarUrl)) {
                ImageLoader.loadImage(AudioFileUtils.toDirectUrl(avatarUrl), this.avatarView, defaultAvatar, true);
            } else {
                ImageLoader.loadImage(IMApi.IMApiHolder.instance.fileAccess.getUserInfoUrl(avatarUrl), this.avatarView, defaultAvatar, true);
            }
        } else if (!(this.user == null || (contact = this.user) == null)) {
            this.nameView.setText(!TextUtils.isEmpty(contact.remark) ? this.user.remark : this.user.nickname);
            int defaultAvatar = R.drawable.ic_chat_default_user;
            String avatarUrl = this.user.avatarUrl;
            if ((avatarUrl == null || StringsKt.isBlank(avatarUrl)) && defaultAvatar > 0) {
                this.avatarView.setImageResource(defaultAvatar);
            } else if (AudioFileUtils.isDirectUrl(avatarUrl)) {
                ImageLoader.loadImage(AudioFileUtils.toDirectUrl(avatarUrl), this.avatarView, defaultAvatar, true);
            } else {
                ImageLoader.loadImage(IMApi.IMApiHolder.instance.fileAccess.getUserInfoUrl(avatarUrl), this.avatarView, defaultAvatar, true);
            }
        } else if (this.data instanceof GroupMember) {
            GroupMember member = (GroupMember) this.data;
            // The local contact cache lets the current user's remark for this member win.
            // Otherwise the name falls back from memberAlias to memberName to an id; for example,
            // with no cached contact, an empty alias and memberName "Bob", the row shows "Bob".
            ContactDetail memberContact = ContactManager.Companion.instance.findContact(member.memberUid);
            String name = (memberContact == null || TextUtils.isEmpty(memberContact.remark)) ? member.memberAlias : memberContact.remark;
            if (TextUtils.isEmpty(name)) {
                name = member.memberName;
            }
            if (TextUtils.isEmpty(name)) {
                // No display name at all: show an id derived from the uid
                long uid = member.memberUid;
                // Starts as "sid_" plus the raw uid, e.g. "sid_42". It is replaced with the result
                // of AesUtils.encrypt, given the uid string as both arguments; if that throws, the
                // raw form stays and the error is logged.
                name = "sid_" + uid;
                try {
                    name = "sid_" + AesUtils.encrypt(String.valueOf(uid), String.valueOf(uid));
                } catch (Exception e) {
                    LogUtils.e("ChatUtil", "getEncryptUin error=", e);
                }
            }
            this.nameView.setText(name);
            // The badge is only touched when the tip is enabled, so with it off it keeps whatever
            // visibility the layout or an earlier bind gave it.
            if (this.adminTipEnabled) {
                if (member.admin) {
                    this.adminView.setVisibility(View.VISIBLE);
                } else {
                    this.adminView.setVisibility(View.GONE);
                }
            }
            int defaultAvatar = R.drawable.ic_chat_default_user;
            // Members use their small avatar URL, which goes through the same three-way avatar
            // rule.
            String avatarUrl = member.memberSmallAvatarUrl;
            if ((avatarUrl == null || StringsKt.isBlank(avatarUrl)) && defaultAvatar > 0) {
                this.avatarView.setImageResource(defaultAvatar);
            } else if (AudioFileUtils.isDirectUrl(avatarUrl)) {
                ImageLoader.loadImage(AudioFileUtils.toDirectUrl(avatarUrl), this.avatarView, defaultAvatar, true);
            } else {
                ImageLoader.loadImage(IMApi.IMApiHolder.instance.fileAccess.getUserInfoUrl(avatarUrl), this.avatarView, defaultAvatar, true);
            }
        }
    }
}
