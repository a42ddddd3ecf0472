/*
 * Handles the integer result of a recall request. It always dismisses the progress dialog first. A
 * code of 0 needs nothing further, and ChatUtil.handleRequestTimeout is given the first chance to
 * handle any other code. When it does not, a short toast reports the failure, with a separate
 * message for the expired codes.
 */
package com.yy.imui.chat.widget.cell;

import android.content.Context;
import android.widget.Toast;

import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;
import com.yy.imui.chat.ChatActivity;

import io.reactivex.functions.Consumer;
import app.chat2.ChatUtil;
import app.base3.BaseActivity;

public final class RecallResultConsumer implements Consumer {

   public final ChatTextCell cell;

   public RecallResultConsumer(ChatTextCell cell) {
      this.cell = cell;
   }

   @Override
   public final void accept(Object o) {
      // The emitted value must be an Integer, or this cast fails.
      Integer code = (Integer) o;
      ((BaseActivity) cell.context).dismissProgress();
      if (code.intValue() != 0 && !ChatUtil.handleRequestTimeout((BaseActivity) cell.context, code)) {
         Context context = cell.context;
         // These two codes report that the recall time has passed
         Toast.makeText(context,
               1610678282 != code.intValue() && 1610743815 != code.intValue()
                     ? 6 == code.intValue() ? AppUtils.getStringRes(R.string.RecallFail)
                     : AppUtils.getStringRes(R.string.RecallFail) : AppUtils.getStringRes(R.string.RecallExpired),
               Toast.LENGTH_SHORT).show();
      }
   }
}
