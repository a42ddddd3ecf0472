/*
 * Dialog fragment that shows the current user's QR code card. initView binds the layout and fills
 * the avatar, nickname and an app-name tip from the session user. It then hands a QrcodeTask with
 * the user's email to a CoroutineLauncher on the IO dispatcher and sends a find-me configuration
 * request whose reply ConfigResponseConsumer handles. That consumer reads the binding field, so
 * binding must be set before the request is sent. Missing user fields fall back to empty strings.
 */
package app.qrcode;

import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.contact.ContactDetail;
import app.endpoint.NettyEndpoint;
import app.image.ImageLoader;

import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.AudioFileUtils;
import com.yy.comm.utils.CallbackObserver;
import com.yy.imui.R;
import com.yy.imui.databinding.DialogMyQrcodeBinding;

import app.base3.AppContext;
import app.base3.CoroutineLauncher;

import com.yy.comm.base.dialog.BaseDialogFragment;

import app.chat4.IMApi;

import org.telegram.net.UserRpc;

import app.session.AppSession;

import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MyQrcodeDialog extends BaseDialogFragment
{
    public DialogMyQrcodeBinding binding;

    /**
     * 布局资源 ID
     */
    @Override
    public final int setLayoutId()
    {
        return R.layout.dialog_my_qrcode;
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public final void initView()
    {
        DialogMyQrcodeBinding binding = DataBindingUtil.bind(mRootView);
        // With no binding bound to mRootView, nothing is filled in and no requests are sent.
        if (binding != null)
        {
            // Set before any request is sent, because ConfigResponseConsumer reads this field when
            // the reply arrives.
            this.binding = binding;

            ImageView photo = binding.ivQrcodeInfoAvatar;
            Intrinsics.checkNotNullExpressionValue(photo, "binding.ivQrcodeInfoAvatar");
            ContactDetail user = AppSession.currentUser;
            // With no session user the URL is empty, and the blank check below then shows the
            // default avatar.
            String avatarUrl = user != null ? user.avatarUrl : "";
            int resId = R.drawable.ic_chat_default_user;
            // A blank URL shows the bundled default icon, a direct URL is loaded after
            // AudioFileUtils converts it, and any other value goes through IMApi's
            // fileAccess.getUserInfoUrl to get a loadable URL.
            if (StringsKt.isBlank(avatarUrl) && resId > 0)
            {
                photo.setImageResource(resId);
            }
            else if (AudioFileUtils.isDirectUrl(avatarUrl))
            {
                // transit true center-crops the avatar, and resId doubles as placeholder and error
                // image.
                ImageLoader.loadImage(AudioFileUtils.toDirectUrl(avatarUrl), photo, resId, true);
            }
            else
            {
                IMApi imApi = IMApi.IMApiHolder.instance;
                Intrinsics.checkNotNullExpressionValue(imApi, "IMApi.getInstance()");
                String url = imApi.fileAccess.getUserInfoUrl(avatarUrl);
                ImageLoader.loadImage(url, photo, resId, true);
            }

            // Repeats the Kotlin-style lateinit check on the field; binding was assigned above, so
            // it does not throw here.
            DialogMyQrcodeBinding nickNameBinding = this.binding;
            if (nickNameBinding == null)
                Intrinsics.throwUninitializedPropertyAccessException("binding");

            TextView nickName = nickNameBinding.tvQrcodeInfoName;
            ContactDetail user1 = AppSession.currentUser;
            // With no session user the name shows as an empty string.
            String name = user1 != null ? user1.nickname : "";
            nickName.setText(name);

            DialogMyQrcodeBinding tipsBinding = this.binding;
            if (tipsBinding == null)
                Intrinsics.throwUninitializedPropertyAccessException("binding");

            TextView tips = tipsBinding.tvQrcodeInfoTips;
            Intrinsics.checkNotNullExpressionValue(tips, "binding.tvQrcodeInfoTips");
            // Any failure reading the application label leaves appName null, and null is then the
            // format argument of the tip.
            String appName = null;
            try
            {
                PackageManager packageManager = AppContext.context.getPackageManager();
                appName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(AppContext.context.getPackageName(), 0))
                        .toString();
            }
            catch (Throwable e)
            {
                // 获取应用名失败时使用 null
            }
            tips.setText(AppUtils.getStringRes(R.string.MyQrCodeTips, new Object[]{appName}));

            ContactDetail user2 = AppSession.currentUser;
            // A missing user or email becomes an empty string, so QrcodeTask never receives null.
            String email = user2 != null ? user2.email : null;
            if (email == null)
                email = "";

            new CoroutineLauncher<>(CoroutineLauncher.LAUNCHER, Dispatchers.getIO(), new QrcodeTask(this, email, null));

            UserRpc.GetFindMeByPhoneNumberConfigReq.Builder builder = UserRpc.GetFindMeByPhoneNumberConfigReq.newBuilder();
            // The reply is delivered through CallbackObserver to ConfigResponseConsumer, which
            // reads binding, so this call must stay after binding is assigned.
            NettyEndpoint.getInstance().sendAsync(builder.build()).subscribe(new CallbackObserver(new ConfigResponseConsumer<>(this)));
        }
    }
}
