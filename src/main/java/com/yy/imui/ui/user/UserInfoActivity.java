/*
 * Profile screen for one user, opened with the "userId" extra and optionally a
 * "UserParams.GroupAlias" extra. onCreate decides whether the uid belongs to the signed-in user
 * and takes the contact from ContactManager's cache, building one from the session when the user's
 * own record is not cached. It hides the actions that make no sense for oneself, calls bindUser,
 * and then subscribes ProfileSubscriber to ContactRepo.getUserProfiles on the main thread.
 * bindUser fills every view from user and groupAlias; onActivityResult replaces user with the
 * edited contact from UserRemarkActivity and binds again. ClickHandler is the binding's data
 * object and handles remark and phone taps.
 */
package com.yy.imui.ui.user;

import app.image.ImageLoader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.util.DimenUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.AudioFileUtils;
import com.yy.imui.R;
import com.yy.imui.databinding.ActivityUserInfoBinding;
import com.yy.imui.ui.widget.TextItemCell;

import app.chat4.IMApi;

import app.chat2.ContactRepo;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import app.base3.BaseActivity;

import contacts.sync.ContactManager;


import com.yy.comm.base.dialog.AlertItemDialog;

import app.contact.ContactDetail;

import com.yy.imui.ui.user.ProfileSubscriber;
import app.session.AppSession;

public class UserInfoActivity extends BaseActivity {
    public ActivityUserInfoBinding binding;
    /**
     * Given to the binding as its data in onCreate. It is an inner class so its handlers can read
     * userId, user and binding.
     */
    public final ClickHandler clickHandler = new ClickHandler();
    /**
     * Created on the first phone tap and reused after that; only its listener is replaced on each
     * tap.
     */
    public AlertItemDialog actionDialog;
    public long userId;
    /**
     * True when userId equals the session uid, which is 0 when there is no session. Set only in
     * onCreate.
     */
    public boolean isSelfUser = false;
    public ContactDetail user;
    /**
     * Group nickname passed by the opener. It is null when the extra is absent, which bindUser
     * treats like an empty string.
     */
    public String groupAlias;

    public static final int DEFAULT_ID = 0;

    public final class ClickHandler extends androidx.databinding.BaseObservable {
        /** The screen whose clicks this handles (read by the listeners it hands out). */
        public final UserInfoActivity activity = UserInfoActivity.this;

        public ClickHandler() {
        }

        public final UserInfoActivity getActivity() {
            return activity;
        }

        /**
         * Request code 100 is the one onActivityResult accepts. The current user is sent as
         * "result" so the remark screen starts from it.
         */
        public final void onRemarkClick() {
            Intent intent = new Intent(UserInfoActivity.this, UserRemarkActivity.class);
            intent.putExtra("userId", UserInfoActivity.this.userId);
            intent.putExtra("result", UserInfoActivity.this.user);
            UserInfoActivity.this.startActivityForResult(intent, 100);
        }

        /**
         * Reads the number from whichever phone view was tapped. A tap on any other view, or on an
         * empty text, shows no dialog.
         */
        public final void onPhoneClick(View view) {
            String phoneNumber = null;
            int id = view.getId();
            if (id == R.id.tv_userinfo_phone1) {
                phoneNumber = activity.binding.tvUserinfoPhone1.getText().toString().trim();
            } else if (id == R.id.tv_userinfo_phone2) {
                phoneNumber = activity.binding.tvUserinfoPhone2.getText().toString().trim();
            }

            if (!TextUtils.isEmpty(phoneNumber)) {
                if (actionDialog == null) {
                    ArrayList<String> menus = new ArrayList<>();
                    menus.add(AppUtils.getStringRes(R.string.call_up));
                    actionDialog = new AlertItemDialog(UserInfoActivity.this, menus);
                }
                final String dialNumber = phoneNumber;
                // Replaced on every tap so the single reused dialog always dials the number just
                // tapped. Position and text are ignored because the menu has one item.
                actionDialog.listener = new AlertItemDialog.OnItemSelectedListener() {

                    @Override
                    public final void onItemSelected(int position, String text) {
                        // ACTION_DIAL opens the dialer with the number filled in rather than
                        // placing the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dialNumber));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UserInfoActivity.this.startActivity(intent);
                    }
                };
                actionDialog.show();
            }
        }
    }

    /** Opens the profile of the user uid (the "userId" extra onCreate reads). */
    public static void start(Context context, long uid) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("userId", uid);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityUserInfoBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        this.binding.setData(this.clickHandler);
        setupHeader(AppUtils.getStringRes(R.string.Info), true);
        // Stays 0 with no session user. A missing "userId" extra also gives 0, so with neither the
        // screen is treated as the user's own profile.
        long selfUid = 0;
        Intent intent = getIntent();
        if (intent != null) {
            this.userId = intent.getLongExtra("userId", 0);
            this.groupAlias = intent.getStringExtra("UserParams.GroupAlias");
        }
        if (AppSession.currentUser != null) {
            selfUid = AppSession.currentUser.uid;
        }
        if (selfUid == this.userId) {
            this.isSelfUser = true;
            this.user = ContactManager.Companion.instance.findContact(this.userId);
            // When the user's own uid is not in the contact cache, a ContactDetail is built from
            // the session's nickname and avatar. Both are empty strings when the session has no
            // user, so bindUser still has a record to show.
            if (this.user == null) {
                this.user = new ContactDetail();
                this.user.uid = this.userId;
                String name = "";
                this.user.nickname = AppSession.currentUser != null ? AppSession.currentUser.nickname : name;
                ContactDetail contactDetail = this.user;
                String avatarUrl = "";
                if (AppSession.currentUser != null) {
                    avatarUrl = AppSession.currentUser.avatarUrl;
                }

                contactDetail.avatarUrl = avatarUrl;
            }
        } else {
            // For other users the cache result may be null; bindUser then draws nothing and
            // onActivityResult ignores edits.
            this.user = ContactManager.Companion.instance.findContact(this.userId);
        }
        // Remark, block, delete and voice chat are hidden for oneself, and the contact-card row's
        // separator is turned off.
        if (this.isSelfUser) {
            this.binding.ticUserinfoRemark.setVisibility(View.GONE);
            this.binding.ticUserinfoBlock.setVisibility(View.GONE);
            this.binding.ticUserinfoDelete.setVisibility(View.GONE);
            this.binding.ticUserinfoVoicechat.setVisibility(View.GONE);
            this.binding.ticUserinfoSendcontactcard.setSeperatorEnable(false);
        }
        // Cached data is shown at once. The profile request runs afterwards, and its result is
        // delivered on the main thread to ProfileSubscriber, which receives this activity.
        bindUser();
        ContactRepo.getUserProfiles(this.userId).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProfileSubscriber(this));
    }

    /**
     * Does nothing when user is null. The title is the remark, then groupAlias, then the nickname;
     * whenever the title is not the nickname, the nickname appears below it after the Name label.
     * Example: empty remark, alias "Sam" and nickname "Sammy" give the title "Sam", a hidden alias
     * line, and a nickname line of the label plus "Sammy".
     */
    public final void bindUser() {
        if (this.user != null) {
            ImageView ivUserinfoAvatar = this.binding.ivUserinfoAvatar;
            String avatarUrl = this.user.avatarUrl;
            int defaultAvatar = R.drawable.ic_chat_default_user;
            if ((avatarUrl == null || StringsKt.isBlank(avatarUrl)) && defaultAvatar > 0) {
                ivUserinfoAvatar.setImageResource(defaultAvatar);
            } else if (AudioFileUtils.isDirectUrl(avatarUrl)) {
                ImageLoader.loadImage(AudioFileUtils.toDirectUrl(avatarUrl), ivUserinfoAvatar, defaultAvatar, true);
            } else {
                ImageLoader.loadImage(IMApi.IMApiHolder.instance.fileAccess.getUserInfoUrl(avatarUrl), ivUserinfoAvatar, defaultAvatar, true);
            }
            if (TextUtils.isEmpty(this.user.remark)) {
                if (TextUtils.isEmpty(this.groupAlias)) {
                    this.binding.tvUserinfoName.setText(this.user.nickname);
                    this.binding.tvUserinfoNickname.setVisibility(View.GONE);
                } else {
                    this.binding.tvUserinfoName.setText(this.groupAlias);
                    this.binding.tvUserinfoGroupalias.setVisibility(View.GONE);
                    this.binding.tvUserinfoNickname.setText(new StringBuilder().append(getFieldLabel((byte) 2)).append(this.user.nickname).toString());
                    this.binding.tvUserinfoNickname.setVisibility(View.VISIBLE);
                }
            } else {
                this.binding.tvUserinfoName.setText(this.user.remark);
                // With a remark, the alias gets its own labelled line. With no alias, that line's
                // visibility is left as it was.
                if (!TextUtils.isEmpty(this.groupAlias)) {
                    this.binding.tvUserinfoGroupalias.setText(getFieldLabel((byte) 1) + this.groupAlias);
                    this.binding.tvUserinfoGroupalias.setVisibility(View.VISIBLE);
                }
                this.binding.tvUserinfoNickname.setText(new StringBuilder().append(getFieldLabel((byte) 2)).append(this.user.nickname).toString());
                this.binding.tvUserinfoNickname.setVisibility(View.VISIBLE);
            }
            byte gender = this.user.gender;
            // Gender 0 and 1 both get the boy icon and 2 the girl icon; any other value leaves the
            // drawables unchanged.
            if (gender == 0 || 1 == gender) {
                this.binding.tvUserinfoName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_contact_boy, 0);
            } else if (2 == gender) {
                this.binding.tvUserinfoName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_contact_girl, 0);
            }
            // Blocked users get an Unblock title and lose the delete row. Both branches reset the
            // cell the same way: they hide its value icon and arrow, clear its texts, enable its
            // separator and call setWillNotDraw(false) so the cell's onDraw runs.
            if (ContactManager.Companion.instance.dataStore.blockedById.containsKey(this.userId)) {
                TextItemCell ticUserinfoBlock = this.binding.ticUserinfoBlock;
                String stringRes = AppUtils.getStringRes(R.string.UnblockUser);
                ticUserinfoBlock.valueIconView.setVisibility(View.GONE);
                ticUserinfoBlock.valueView.setText("");
                ticUserinfoBlock.subTitleView.setText("");
                ticUserinfoBlock.titleView.setText("");
                ticUserinfoBlock.titleView.setText(stringRes);
                ticUserinfoBlock.arrowView.setVisibility(View.GONE);
                ticUserinfoBlock.showSeparator = true;
                ticUserinfoBlock.setWillNotDraw(false);
                this.binding.ticUserinfoDelete.setVisibility(View.GONE);
            } else {
                TextItemCell ticUserinfoBlock = this.binding.ticUserinfoBlock;
                String stringRes = AppUtils.getStringRes(R.string.BlockUser);
                ticUserinfoBlock.valueIconView.setVisibility(View.GONE);
                ticUserinfoBlock.valueView.setText("");
                ticUserinfoBlock.subTitleView.setText("");
                ticUserinfoBlock.titleView.setText("");
                ticUserinfoBlock.titleView.setText(stringRes);
                ticUserinfoBlock.arrowView.setVisibility(View.GONE);
                ticUserinfoBlock.showSeparator = true;
                ticUserinfoBlock.setWillNotDraw(false);
            }
            // Phone numbers come from parseTags, which is called only when tagsJson is non-empty.
            // At most two are shown; for example, three parsed numbers show only the first two.
            ArrayList<String> phones = null;
            if (!TextUtils.isEmpty(this.user.tagsJson)) {
                phones = this.user.parseTags();
            }
            if (phones == null || phones.isEmpty()) {
                // The remark row keeps its separator only when a phone or description section
                // follows it.
                this.binding.ticUserinfoRemark.setSeperatorEnable(false);
                this.binding.layoutUserinfoPhone.setVisibility(View.GONE);
            } else {
                this.binding.ticUserinfoRemark.setSeperatorEnable(true);
                this.binding.layoutUserinfoPhone.setVisibility(View.VISIBLE);
                this.binding.tvUserinfoPhone1.setText(phones.get(0));
                if (phones.size() > 1) {
                    this.binding.lineUserinfoPhone2Seperator.setVisibility(View.VISIBLE);
                    this.binding.tvUserinfoPhone2.setVisibility(View.VISIBLE);
                    this.binding.tvUserinfoPhone2.setText(phones.get(1));
                } else {
                    this.binding.lineUserinfoPhone2Seperator.setVisibility(View.GONE);
                    this.binding.tvUserinfoPhone2.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(this.user.province)) {
                this.binding.ticUserinfoRemark.setSeperatorEnable(true);
                this.binding.layoutUserinfoDescription.setVisibility(View.VISIBLE);
                // 0 is View.VISIBLE, so the description separator shows only when the phone
                // section sits above it.
                if (this.binding.layoutUserinfoPhone.getVisibility() == 0) {
                    this.binding.lineUserinfoDescriptionSeperator.setVisibility(View.VISIBLE);
                } else {
                    this.binding.lineUserinfoDescriptionSeperator.setVisibility(View.GONE);
                }
                this.binding.tvUserinfoDescription.setText(this.user.province);
                // Returns early so the hiding lines below apply only when province is empty.
                return;
            }
            this.binding.lineUserinfoDescriptionSeperator.setVisibility(View.GONE);
            this.binding.layoutUserinfoDescription.setVisibility(View.GONE);
        }
    }

    /**
     * Type 1 gives the GroupAlias label and type 2 the Name label, each joined with "：" by
     * DimenUtil.appendLabel; any other value gives an empty string.
     */
    public static String getFieldLabel(byte type) {
        return 1 == type ? DimenUtil.appendLabel(new StringBuilder(), AppUtils.getStringRes(R.string.GroupAlias), "：") : 2 == type ? DimenUtil.appendLabel(new StringBuilder(), AppUtils.getStringRes(R.string.Name), "：") : "";
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        ContactDetail userResult;
        super.onActivityResult(requestCode, resultCode, data);
        // The result is ignored when there was no user to edit at the start.
        if (resultCode == RESULT_OK && requestCode == 100 && data != null && (userResult = data.getParcelableExtra("result")) != null && this.user != null) {
            this.user = userResult;
            bindUser();
        }
    }

}
