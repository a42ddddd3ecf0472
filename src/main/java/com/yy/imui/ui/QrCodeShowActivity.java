/*
 * Shows a QR card either for the signed-in user (page 1) or for a group (page 2), with the data
 * taken from the intent extras. onCreate reads the extras before it binds the card, because the
 * binding step branches on page and reads extras. The QR bitmap is made on a background thread and
 * set on the UI thread. A title-bar button opens a menu to save, scan or share. Save and share
 * both use getSaveObservable, which turns the card view into one JPEG and keeps its path in
 * savedImagePath and imageSaved. On group pages an invite button gets the server time first, then
 * opens ForwardActivity with an invitation.
 */
package com.yy.imui.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import com.yy.comm.base.BaseActivity;
import com.yy.comm.base.CommonActivity;
import com.yy.comm.base.dialog.AlertItemDialog;
import app.qrscan.ScanQrFragment;
import com.yy.imui.R;
import com.yy.imui.databinding.ActivityQrCodeBinding;
import com.yy.imui.message.bean.LocalRPC;
import com.yy.imui.message.bean.SGMediaObject;
import com.yy.imui.message.bean.UserConfig;

import fileutils.FileTypeHelper;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import model.ContactsInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.endpoint.NettyEndpoint;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.telegram.net.BaseRpc;
import org.telegram.net.UserRpc;

import app.chat2.DialogManager;
import app.chat2.ContactRepo;
import app.image.ImageLoader;
import app.session.AppSession;

import com.yy.comm.utils.CallbackObserver;
import com.yy.comm.utils.QrDecoder;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.FileUtil;
import com.yy.comm.utils.ThreadUtils;

import app.message.process.RpcResponse;

import app.chat.ShareMessageFactory;

import app.listeners.MessageCallback;
import app.chat2.ChatUtil;
import com.yy.comm.utils.AudioFileUtils;
import com.yy.comm.utils.ToastUtils2;

public class QrCodeShowActivity extends BaseActivity {

    public ActivityQrCodeBinding binding;

    /**
     * Selects the card: 1 is the user's own card, 2 is a group card, and any other value shows an
     * empty card. It stays 0 when the intent has no extras, so the branches that read extras are
     * skipped.
     */
    public byte page;

    /**
     * Null when the intent has no extras. Only the page 1 and page 2 branches read it, and page
     * can only be 1 or 2 when extras is non-null.
     */
    public Bundle extras;

    /**
     * Read from the "type" extra, default 1. When it is 2, the menu gains a scan entry.
     */
    public byte type = 1;

    /**
     * Comes from the cached group detail. When it is set, its tip takes the place of the
     * member-full tip.
     */
    public boolean groupAuthFlag = false;

    /**
     * Used in the saved JPEG's file name and as the group id for invitations. On page 1 it
     * defaults to the signed-in user's id.
     */
    public long dialogId;

    /**
     * Path of the rendered card image. It is set before the write is tried, so it can be non-null
     * even when imageSaved is false.
     */
    public String savedImagePath;

    /**
     * Once true, later save or share requests reuse savedImagePath instead of rendering the card
     * again.
     */
    public boolean imageSaved = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQrCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run before bindQrCodeInfo, which needs page, type and extras.
        readIntentParams();
        bindQrCodeInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the menu for the title-bar button and returns null only when context is null. Clicks
     * are matched by item text, not by position, because the scan entry exists only when type is 2
     * and shifts the items after it.
     */
    public final Dialog createMoreDialog(final Context context) {
        if (context == null) {
            return null;
        }
        ArrayList<String> orginList = new ArrayList<>();
        orginList.add(AppUtils.getStringRes(R.string.SavePhoto));
        if (type == 2) {
            orginList.add(AppUtils.getStringRes(R.string.ScanQrCodeTips));
        }
        orginList.add(AppUtils.getStringRes(R.string.Share));
        AlertItemDialog itemDialog = new AlertItemDialog(context, orginList);
        itemDialog.setListener(new AlertItemDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                if (getString(R.string.SavePhoto).equals(item)) {
                    // The map step runs on the IO thread set by getSaveObservable, so the gallery
                    // is updated off the main thread. Only the toast or the error dialog moves to
                    // the main thread.
                    getSaveObservable()
                            .map(new Function<Boolean, Boolean>() {
                                @Override
                                public Boolean apply(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        FileUtil.saveToGallery(QrCodeShowActivity.this, new File(savedImagePath));
                                        return true;
                                    } else {
                                        return false;
                                    }
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CallbackObserver<Boolean>(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        Toast.makeText(QrCodeShowActivity.this, AppUtils.getStringRes(R.string.SaveSuccess), Toast.LENGTH_SHORT).show();
                                    } else {
                                        showDialogOnlyConfirm("", AppUtils.getStringRes(R.string.SaveFailTryLater), AppUtils.getStringRes(R.string.confirm), null);
                                    }
                                }
                            }));
                } else if (getString(R.string.ScanQrCodeTips).equals(item)) {
                    // The scanner screen opens only after the camera permission is granted.
                    XXPermissions.with(QrCodeShowActivity.this)
                            .permission(Manifest.permission.CAMERA)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissionNames, boolean isAll) {
                                    context.startActivity(CommonActivity.createIntent(context, ScanQrFragment.class, null));
                                }

                                @Override
                                public void onDenied(List<String> permissionNames, boolean isAll) {
                                    // Opens the permission screen only when isAll is true. A
                                    // denial with isAll false does nothing.
                                    if (isAll) {
                                        ToastUtils2.showToast(AppUtils.getStringRes(R.string.CameraPerRefused));
                                        XXPermissions.startPermissionActivity(QrCodeShowActivity.this, permissionNames);
                                    }
                                }
                            });
                } else if (getString(R.string.Share).equals(item)) {
                    // Uses the same cached JPEG as Save Photo, so saving and then sharing writes
                    // the file only once.
                    getSaveObservable()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CallbackObserver<Boolean>(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        Bundle extras = new Bundle();
                                        // Mode 5 plus a ShareImage in "data" is what
                                        // ForwardActivity gets here. The group invite sends mode 2
                                        // with an invitation object.
                                        extras.putInt("mode", 5);
                                        SGMediaObject.ShareImage shareImage = new SGMediaObject.ShareImage();
                                        shareImage.imageUrl = savedImagePath != null ? savedImagePath : "";
                                        extras.putSerializable("data", shareImage);
                                        Intent intent = new Intent(QrCodeShowActivity.this, ForwardActivity.class);
                                        intent.putExtras(extras);
                                        startActivity(intent);
                                    } else {
                                        showDialogOnlyConfirm("", AppUtils.getStringRes(R.string.CreateQrCodeFail), AppUtils.getStringRes(R.string.confirm), null);
                                    }
                                }
                            }));
                }
            }
        });
        return itemDialog;
    }

    // Renders the QR card to a JPEG once and emits whether the file is available.
    public final Observable<Boolean> getSaveObservable() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                if (!imageSaved) {
                    Bitmap qrBitmap = FileTypeHelper.viewToBitmap(binding.rootQrcodeShow);
                    if (qrBitmap != null && !qrBitmap.isRecycled()) {
                        try {
                            // The name joins the image directory, dialogId, an underscore and the
                            // current millis. For dialogId 42 at millis 123456 the file is named
                            // 42_123456.jpg inside getImageDir().
                            savedImagePath = AudioFileUtils.getDirPath(10) + dialogId + "_" + System.currentTimeMillis() + ".jpg";
                            FileTypeHelper.saveBitmap(QrCodeShowActivity.this
                                    , qrBitmap
                                    , Uri.fromFile(new File(savedImagePath))
                                    , Bitmap.CompressFormat.JPEG
                                    , 100);
                            imageSaved = true;
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // This is reached whether or not a file was written, so subscribers always get a
                // value. They never get an error for a failed save.
                emitter.onNext(imageSaved);
            }
        })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Fills the title, the title-bar menu button, the avatar, the name, the QR image and the tip.
     * The source depends on page: on page 1 the data comes from AppSession, on page 2 from the
     * extras and the cached group detail.
     */
    public final void bindQrCodeInfo() {
        String userAvatarUrl;
        int userAvatarDefault = 0;
        String userName;
        String qrcode;
        String tips;

        initTitle(
                page == 1 ? AppUtils.getStringRes(R.string.MyQrCode) : AppUtils.getStringRes(R.string.GroupQRCode),
                true
        );
        initTitleRightImage(R.drawable.ic_chat_more_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores clicks that isFastClick reports as too quick, so one tap cannot stack
                // several menus.
                if (AppUtils.isFastClick()) {
                    return;
                }
                createMoreDialog(QrCodeShowActivity.this).show();
            }
        });

        if (page == 1) {
            ContactsInfo contactInfo = AppSession.getContactsInfo();
            userAvatarDefault = R.drawable.ic_chat_default_user;
            userAvatarUrl = contactInfo.avatarUrl;
            userName = contactInfo.name;
            qrcode = contactInfo.qrCode;
            tips = AppUtils.getStringRes(R.string.MyQrCodeTips, AppUtils.getAppName());

            // If the caller passes no "dialogId", the signed-in user's id is used, so the saved
            // file name still has an id in it.
            dialogId = extras.getLong("dialogId", AppSession.getUserId());
            // The request is tied to the DESTROY event, so a late response never touches a
            // destroyed activity. On success, code 0, the overlay is decided by the UserConfig in
            // AppSession, not by the response body. The overlay shows only when that config
            // exists and addMeByQrcodeFlag is false.
            ContactRepo.getFindMeConfig()
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackObserver<RpcResponse<UserRpc.GetFindMeByPhoneNumberConfigResp>>() {
                        @Override
                        public void onNext(RpcResponse<UserRpc.GetFindMeByPhoneNumberConfigResp> mainThreadHandler) {
                            if (mainThreadHandler.errorCode == 0) {
                                UserConfig config = AppSession.getUserConfig();
                                if (config != null && !config.addMeByQrcodeFlag) {
                                    setDisableInfo(getString(R.string.unopen_qrcode_title), getString(R.string.unopen_qrcode_tip));
                                }
                            }
                        }
                    });
        } else if (page == 2) {
            userAvatarUrl = extras.getString("QRCodeInfoParams.Avatar.Url");
            userAvatarDefault = R.drawable.ic_chat_default_group;
            userName = extras.getString("QRCodeInfoParams.Name");
            qrcode = extras.getString("QRCodeInfoParams.Qrcode.Str");
            tips = AppUtils.getStringRes(R.string.GroupQRCodeTips, AppUtils.getAppName());

            dialogId = extras.getLong("dialogId");

            boolean memberFlag = false;
            // The cached dialog is cast to a group detail. When nothing is cached, both the auth
            // flag and the member-full flag stay false.
            LocalRPC.LGroupChatDialogDetail groupDefaultProfile = (LocalRPC.LGroupChatDialogDetail) DialogManager.SingletonHolder.instance.getDetail(dialogId);
            if (groupDefaultProfile != null) {
                groupAuthFlag = groupDefaultProfile.groupAuthFlag;
                // The limit is inclusive: 199 members leaves invites on, while 200 or more
                // disables them.
                memberFlag = groupDefaultProfile.totalMemberNumber >= 200;
            } else {
                groupAuthFlag = false;
            }
            // Only one tip is shown. When both flags are set, the auth tip wins, but the invite
            // button is still disabled by memberFlag.
            if (groupAuthFlag) {
                binding.tvQrcodeInfoDisabletips.setVisibility(View.VISIBLE);
                binding.tvQrcodeInfoDisabletips.setText(R.string.AdminOpenGroupAuthFlagTips);
            } else if (memberFlag) { // 群成员达到200人不能发送邀请
                binding.tvQrcodeInfoDisabletips.setVisibility(View.VISIBLE);
                binding.tvQrcodeInfoDisabletips.setText(R.string.GroupMemberFull);
            }
            binding.btnQrcodeInfoInvite.setVisibility(View.VISIBLE);
            // A full group gets a disabled button with no listener. Otherwise a click starts
            // sendGroupInvite.
            if (memberFlag) {
                binding.btnQrcodeInfoInvite.setEnabled(false);
            } else {
                binding.btnQrcodeInfoInvite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendGroupInvite();
                    }
                });
            }
        } else {
            // For an unknown page the card is blank. The default avatar resource stays 0, and
            // loadQrCodeImage skips the empty code.
            userAvatarUrl = "";
            userName = "";
            qrcode = "";
            tips = "";
        }
        ImageLoader.loadImage(userAvatarUrl, binding.ivQrcodeInfoAvatar, userAvatarDefault, false);
        binding.tvQrcodeInfoName.setText(userName);
        loadQrCodeImage(binding.ivQrcodeInfoQrcode, qrcode);
        binding.tvQrcodeInfoTips.setText(tips);
    }

    /**
     * Controls the disabled overlay. If both strings are empty the whole overlay is hidden.
     * Otherwise the overlay is shown, and the title and the tip each show only when they are
     * non-empty.
     */
    public final void setDisableInfo(String title, String disableTips) {
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(disableTips)) {
            binding.layoutQrcodeInfoDisable.setVisibility(View.GONE);
        } else {
            binding.layoutQrcodeInfoDisable.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(title)) {
                binding.tvQrcodeInfoDisableTitle.setVisibility(View.VISIBLE);
                binding.tvQrcodeInfoDisableTitle.setText(title);
            } else {
                binding.tvQrcodeInfoDisableTitle.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(disableTips)) {
                binding.tvQrcodeInfoDisableTips.setVisibility(View.VISIBLE);
                binding.tvQrcodeInfoDisableTips.setText(disableTips);
            } else {
                binding.tvQrcodeInfoDisableTips.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Makes a 600 by 600 QR bitmap from the code string on a background thread, then sets it on
     * the UI thread. An empty or null string returns at once and leaves the image view unchanged.
     */
    public final void loadQrCodeImage(final ImageView imageView, final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ThreadUtils.getInstance().runInBackground(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = QrDecoder.createQrBitmap(url, 600, 600);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    /**
     * Shows a loading dialog and asks the server for its current time. That time and dialogId
     * build the invitation passed to ForwardActivity in mode 2.
     */
    public final void sendGroupInvite() {
        showLoadingProgressDialog(AppUtils.getStringRes(R.string.GroupInvitationCreating));

        BaseRpc.SystemCurrentTimeMillisReq.Builder request = BaseRpc.SystemCurrentTimeMillisReq.newBuilder();
        NettyEndpoint.getInstance().send(request.build(), new MessageCallback() {
            @Override
            public void onResult(RpcResponse response) {
                // The loading dialog is hidden before the checks, so it closes on both success and
                // failure.
                hideLoadingProgressDialog();
                // Success needs three things: transport code 0, a non-null body, and errorCode 0
                // in the body. If any check fails, handleRequestTimeout gets the outer response.errorCode, even
                // when the body's errorCode was the part that failed.
                if (response.errorCode == 0
                        && response.message != null
                        && ((BaseRpc.SystemCurrentTimeMillisResp) response.message).getErrorCode() == 0) {
                    final long currentTimeMillis = ((BaseRpc.SystemCurrentTimeMillisResp) response.message).getCurrentTimeMillis();
                    ThreadUtils.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(QrCodeShowActivity.this, ForwardActivity.class);
                            Bundle extras = new Bundle();
                            extras.putInt("mode", 2);
                            extras.putSerializable("data", ShareMessageFactory.instance.createGroupInvitation(dialogId, currentTimeMillis));
                            intent.putExtras(extras);
                            startActivity(intent);
                        }
                    });
                } else {
                    ChatUtil.handleRequestTimeout(QrCodeShowActivity.this, response.errorCode);
                }
            }
        });
    }

    /**
     * Page and type default to 1 when the extras lack them. If there are no extras at all, both
     * fields keep their starting values, 0 and 1.
     */
    public final void readIntentParams() {
        if (getIntent() != null) {
            extras = getIntent().getExtras();
            if (extras != null) {
                page = extras.getByte("QRCodeInfoParams.Page", (byte) 1);
                type = extras.getByte("type", (byte) 1);
            }
        }
    }
}
