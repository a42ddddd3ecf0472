/*
 * Shows an assistant's avatar and nickname. onCreate reads the "userId" extra and looks the
 * contact up in ContactManager's cache. When found, it loads the avatar by the usual rule: a null
 * or blank URL gives the default drawable, a direct URL is converted, and anything else is
 * resolved through the file-access user-info URL. The nickname becomes the title.
 */
package com.yy.imui.ui.user;

import app.image.ImageLoader;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.AudioFileUtils;
import com.yy.imui.R;

import app.chat4.IMApi;

import kotlin.text.StringsKt;

import app.base3.BaseActivity;

import contacts.sync.ContactManager;

import app.contact.ContactDetail;

public class AssistantInfoActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public TextView titleView;
    public ImageView avatarView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistant_info);
        setupHeader(AppUtils.getStringRes(R.string.Info), true);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.avatarView = (ImageView) findViewById(R.id.iv_assistant_info_avatar);
        // A missing extra yields 0, which is then looked up like any other uid.
        long uid = getIntent().getLongExtra("userId", 0);
        ContactDetail contact = ContactManager.Companion.instance.findContact(uid);
        // When no cached contact is found, the avatar and title keep what the layout defines.
        if (contact != null) {
            int defaultAvatar = R.drawable.ic_chat_default_user;
            String avatarUrl = contact.avatarUrl;
            if ((avatarUrl == null || StringsKt.isBlank(avatarUrl)) && defaultAvatar > 0) {
                this.avatarView.setImageResource(defaultAvatar);
            } else if (AudioFileUtils.isDirectUrl(avatarUrl)) {
                ImageLoader.loadImage(AudioFileUtils.toDirectUrl(avatarUrl), this.avatarView, defaultAvatar, true);
            } else {
                ImageLoader.loadImage(IMApi.IMApiHolder.instance.fileAccess.getUserInfoUrl(avatarUrl), this.avatarView, defaultAvatar, true);
            }
            this.titleView.setText(contact.nickname);
        }
    }
}
