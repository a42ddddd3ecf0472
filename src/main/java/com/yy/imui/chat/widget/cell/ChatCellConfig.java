/*
 * Holds one process-wide int flag, volatile so that writes are seen across threads.
 */
package com.yy.imui.chat.widget.cell;

public final class ChatCellConfig {

   public static volatile int cellFlag;
}
