package app.qrscan;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.yy.imui.message.bean.SGMediaObject;

import app.base3.BaseActivity;
import app.chat2.VerifyInviteLinkConsumer;
import app.chat2.VerifyInviteLinkSubscription;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The IM module's QR handler (IMApi registers it in QrHandlers): a group QR code carries the
 * group invitation as JSON; it is verified with the server like an invitation message, and
 * VerifyInviteLinkConsumer shows the outcome. Other texts are left to the other handlers.
 */
public final class QrHandler implements QrTextHandler {

    public QrHandler() {
    }

    @Override
    public boolean decodeQrText(Context context, String text, Function1<? super Integer, Unit> restartScanAction) {
        if (!(context instanceof BaseActivity) || text == null || !text.trim().startsWith("{")) {
            return false;
        }
        SGMediaObject.GroupInvitation invitation;
        try {
            invitation = JSON.parseObject(text, SGMediaObject.GroupInvitation.class);
        } catch (Exception e) {
            return false;
        }
        if (invitation == null || invitation.groupUin <= 0) {
            return false;
        }
        BaseActivity activity = (BaseActivity) context;
        activity.showLoading(true, true);
        Observable.create(new VerifyInviteLinkSubscription(invitation))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VerifyInviteLinkConsumer(activity, invitation));
        return true;
    }
}
