/*
 * Computes fixed pixel bounds for chat thumbnails and bubbles from the screen size. The
 * computation runs once, when the class loads, so AppContext.context must already be set. Because
 * the fields are static final, they keep their first values afterwards, even if the screen
 * changes.
 */
package com.yy.imui.chat.widget.cell;

import com.yy.comm.utils.AppUtils;

import app.base3.AppContext;

public final class ChatCellDimens {
   public static final int thumbMinWidth;
   public static final int thumbMinHeight;
   public static final int thumbMaxWidth;
   public static final int thumbMaxHeight;
   /** Default thumbnail size, used when a message carries no dimensions. */
   public static final int thumbWidth;
   public static final int thumbHeight;
   public static final int bubbleMinWidth;
   public static final int bubbleMinHeight;
   public static final int bubbleMaxHeight;
   public static final int bubbleMaxWidth;
   public static final int bubbleHeight;
   public static final int bubbleWidth;

   static {
      // Example for a 1080x2340 screen: maxWidth = 216 and maxHeight = 608 (608.4 truncated); the
      // min values below are 151 (151.2 truncated) and 468.
      int maxWidth = (int) (AppUtils.getScreenWidth(AppContext.context) * 0.2);
      int maxHeight = (int) (AppUtils.getScreenHeight(AppContext.context) * 0.26);
      thumbMinWidth = (int) (AppUtils.getScreenWidth(AppContext.context) * 0.14);
      thumbMinHeight = (int) (AppUtils.getScreenHeight(AppContext.context) * 0.2);
      thumbMaxWidth = maxWidth;
      thumbMaxHeight = maxHeight;
      // The default size equals the minimum size, and each bubble bound below copies the matching
      // thumbnail bound.
      thumbWidth = thumbMinWidth;
      thumbHeight = thumbMinHeight;
      bubbleMinWidth = thumbMinWidth;
      bubbleMinHeight = thumbMinHeight;
      bubbleMaxHeight = thumbMaxHeight;
      bubbleMaxWidth = thumbMaxWidth;
      bubbleHeight = bubbleMinHeight;
      bubbleWidth = bubbleMinWidth;
   }
}
