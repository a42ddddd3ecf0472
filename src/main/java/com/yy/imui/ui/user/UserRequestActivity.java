/*
 * Shows a user's profile. onCreate reads the id, name, avatar, source byte and extra from the
 * intent. Source 4, which is also the default, shows the request layout with fixed texts. Any
 * other source goes through refreshProfile, which labels the source, fills in the name and avatar
 * and, when no name is known, fetches the profile through ContactRepo. UserRequestData is bound to
 * the layout and gives the add-friend consumers access to the activity.
 */
package com.yy.imui.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;

import app.image.ImageLoader;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.chat4.IMApi;
import app.chat2.ContactRepo;
import kotlin.text.StringsKt;
import app.base3.BaseActivity;
import app.crypto.AesUtils;

import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.AudioFileUtils;
import com.yy.comm.utils.CallbackObserver;
import com.yy.comm.utils.LogUtils;
import com.yy.imui.R;
import com.yy.imui.databinding.ActivityUserRequestBinding;

import com.yy.imui.ui.user.ProfileLoadedConsumer;

public class UserRequestActivity extends BaseActivity {
    public ActivityUserRequestBinding binding;
    public final UserRequestData data = new UserRequestData();
    public boolean fromRequest;
    public byte fromWhere;
    public long userId;
    public String userName;
    public String avatarUrl;
    public String extra;

    /**
     * Sources 1, 2, 3, 5, 6 and 7 hide the first cell; source 1 changes only the From value text,
     * and the others set the full item. Other values leave both cells unchanged.
     */
    public final void refreshProfile(boolean needLoadFromServer) {
        String userName = this.userName;
        String iconUrl = this.avatarUrl;
        if (fromWhere == 2) {
            binding.cellUserProfileFirst.setVisibility(View.GONE);
            binding.cellUserProfileFrom.setItemData(AppUtils.getStringRes(R.string.From), AppUtils.getStringRes(R.string.GroupChat), false);
        } else if (fromWhere == 1) {
            binding.cellUserProfileFirst.setVisibility(View.GONE);
            binding.cellUserProfileFrom.setTextValueText(AppUtils.getStringRes(R.string.PrivateChat));
        } else if (fromWhere == 3) {
            binding.cellUserProfileFirst.setVisibility(View.GONE);
            binding.cellUserProfileFrom.setItemData(AppUtils.getStringRes(R.string.From), AppUtils.getStringRes(R.string.Search), false);
        } else if (fromWhere == 5) {
            binding.cellUserProfileFirst.setVisibility(View.GONE);
            binding.cellUserProfileFrom.setItemData(AppUtils.getStringRes(R.string.From), AppUtils.getStringRes(R.string.QrCode), false);
        } else if (fromWhere == 6) {
            binding.cellUserProfileFirst.setVisibility(View.GONE);
            binding.cellUserProfileFrom.setItemData(AppUtils.getStringRes(R.string.From), AppUtils.getStringRes(R.string.ContactCard), false);
        } else if (fromWhere == 7) {
            binding.cellUserProfileFirst.setVisibility(View.GONE);
            binding.cellUserProfileFrom.setItemData(AppUtils.getStringRes(R.string.From), AppUtils.getStringRes(R.string.Contacts), false);
        }

        // With no name, "sid_" plus the id (for userId 42, "sid_42") is replaced by "sid_" plus
        // the id AES-encrypted with itself as the key; if encryption throws, the plain form stays.
        if (TextUtils.isEmpty(userName)) {
            userName = "sid_" + userId;
            try {
                userName = "sid_" + AesUtils.encrypt(String.valueOf(userId), String.valueOf(userId));
            } catch (Exception e) {
                LogUtils.e("ChatUtil", "getEncryptUin error=", e);
            }

            // The fetch runs only when requested, the id is non-zero and no name was known;
            // ProfileLoadedConsumer gets the reply on the main thread.
            if (needLoadFromServer && this.userId != 0L) {
                showLoading(true, true);
                // 异步加载用户详情信息，并更新UI
                ContactRepo.getUserProfiles(this.userId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CallbackObserver<>(new ProfileLoadedConsumer(this)));
            }
        }
        // A non-empty extra takes the main name slot, and the resolved name moves to the
        // group-alias line after the Name label.
        if (!TextUtils.isEmpty(extra)) {

            binding.tvUserProfileName.setText(extra);
            binding.tvUserProfileGroupalias.setText(AppUtils.getStringRes(R.string.Name) + "：" + userName);
            binding.tvUserProfileGroupalias.setVisibility(View.VISIBLE);
        } else {
            binding.tvUserProfileName.setText(userName);
        }

        // 用户信息-加载头像
        ImageView ivUserProfileIcon = binding.ivUserProfileIcon;
        int defaultAvatarRes = R.drawable.ic_chat_default_user;
        // A null or blank icon URL sets the default avatar and returns early.
        if ((iconUrl == null || StringsKt.isBlank(iconUrl)) && defaultAvatarRes > 0) {
            ivUserProfileIcon.setImageResource(defaultAvatarRes);
            return;
        }
        // A URL already downloaded loads from its local path; otherwise it is resolved through
        // fileAccess.getUserInfoUrl. Both loads pass the default avatar resource.
        if (AudioFileUtils.isDownloaded(iconUrl)) {
            ImageLoader.loadImage(AudioFileUtils.getLocalPath(iconUrl), ivUserProfileIcon, defaultAvatarRes, true);
        } else {
            IMApi chatApi = IMApi.getInstance();
            ImageLoader.loadImage(chatApi.fileAccess.getUserInfoUrl(iconUrl), ivUserProfileIcon, defaultAvatarRes, true);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserRequestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.setData(data);
        setupHeader(AppUtils.getStringRes(R.string.Profile), true);

        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getLongExtra("userId", 0L);
            userName = intent.getStringExtra("USER.KEY_NAME");
            avatarUrl = intent.getStringExtra("USER.KEY_AVATAR");
            fromWhere = intent.getByteExtra("from_where", (byte) 4);
            fromRequest = fromWhere == 4;
            extra = intent.getStringExtra("extra");
        }
        // This path never calls refreshProfile, so the name and avatar are not filled in.
        if (fromRequest) {
            binding.layoutUserProfileRequest.setVisibility(View.VISIBLE);
            binding.layoutUserProfileRequestBtns.setVisibility(View.VISIBLE);
            binding.cellUserProfileFirst.setItemData("What's up", "Best yourself", true);
            binding.cellUserProfileFrom.setItemData("From", "Friend Request", false);
        } else {
            refreshProfile(true); // 更新UI
        }



    }

    /**
     * Data-binding holder set in onCreate; it carries only the owning activity, which the
     * add-friend consumers reach through it.
     */
    public final class UserRequestData extends BaseObservable {
        // 所属页面
        public final UserRequestActivity activity = UserRequestActivity.this;
    }

}
