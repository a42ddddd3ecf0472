/*
 * RxJava consumer for the find-me configuration reply. It shows the QR-code disabled layout in the
 * owning dialog when a successful reply has the add-by-QR-code flag off; null replies and non-zero
 * error codes change nothing.
 */
package app.qrcode;

import android.view.View;

import com.google.protobuf.Message;
import com.yy.imui.databinding.DialogMyQrcodeBinding;

import app.message.process.RpcResponse;

import io.reactivex.functions.Consumer;

import org.telegram.net.UserRpc;
import kotlin.jvm.internal.Intrinsics;

/**
 * 未开启二维码加好友时显示禁用提示
 */
public final class ConfigResponseConsumer<T> implements Consumer
{
	public final MyQrcodeDialog owner;

	public ConfigResponseConsumer(MyQrcodeDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void accept(Object o)
	{
		RpcResponse it = (RpcResponse) o;
		if (it != null && it.errorCode == 0)
		{
			Message message = it.message;
			// Assumes a reply with error code 0 carries GetFindMeByPhoneNumberConfigResp.
			if (!((UserRpc.GetFindMeByPhoneNumberConfigResp) message).getAddMeByQrcodeFlag())
			{
				DialogMyQrcodeBinding binding = owner.binding;
				// binding is assigned in initView before the request goes out, so a null here
				// means the dialog never bound its view.
				if (binding == null)
					Intrinsics.throwUninitializedPropertyAccessException("binding");
				binding.layoutQrcodeInfoDisable.setVisibility(View.VISIBLE);
			}
		}
	}
}
