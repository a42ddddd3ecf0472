/*
 * Item-selection listener that ignores every selection, for menus whose items need no action.
 */
package com.yy.imui.chat.widget.cell;

import com.yy.comm.base.dialog.AlertItemDialog;

public final class EmptyMenuListener implements AlertItemDialog.OnItemSelectedListener {

   @Override
   public final void onItemSelected(int position, String text) {
      // 空实现
   }
}
