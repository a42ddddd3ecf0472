/*
 * Holds the chat screen's view binding, an AtMentionHelper kept as chatSession, and an LDialog as
 * public fields.
 */
package com.yy.imui.chat;

import com.yy.comm.base.BaseViewModelKt;
import com.yy.imui.databinding.ActivityChatBinding;
import com.yy.imui.message.bean.LDialog;

import app.chat2.AtMentionHelper;

final public class ChatActivityViewModel extends BaseViewModelKt{
    public ActivityChatBinding binding;
    public AtMentionHelper chatSession;
    public LDialog dialog;
}
