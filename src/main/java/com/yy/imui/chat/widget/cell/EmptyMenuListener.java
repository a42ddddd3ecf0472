package com.yy.imui.chat.widget.cell;

import menu.MenuHelper;

/**
 * Menu listener for cells whose menu items have no action.
 */
public final class EmptyMenuListener implements MenuHelper.MenuListener {

   @Override
   public final void onMenuClick(int position, String text) {
      // 空实现
   }
}
