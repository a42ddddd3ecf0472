/*
 * Handles the result of a mute change for the chat detail screen. On result code 0 it sets the
 * mute switch to the dialog's current muteFlag. On a null result or any other code, the switch is
 * left untouched.
 */
package com.yy.imui.ui;

import com.yy.comm.widget.TextCheckCell;
import com.yy.imui.databinding.ActivityChatDetailBinding;
import com.yy.imui.message.bean.LDialog;

import io.reactivex.functions.Consumer;

//mute
public final class MuteStatusConsumer<T> implements Consumer {
    public final ChatDetailActivity.DetailObservable holder;

    public MuteStatusConsumer(ChatDetailActivity.DetailObservable holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void accept(Object result) {
        Integer code = (Integer) result;

        if (code != null && code.intValue() == 0) {
            TextCheckCell muteCell = ((ActivityChatDetailBinding) holder.activity.getBinding()).tccMsgMute;
            LDialog dialog = holder.activity.mDialog;
            muteCell.setChecked(dialog.muteFlag);
        }

    }
}
