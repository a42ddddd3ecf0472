/*
 * DialogueGroup message that bundles a list of other receive messages; the list starts empty.
 */
package com.ixvozo.server.message.receive;

import com.ixvozo.server.common.ReceiveMessageType;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DialogueGroupMessage extends BaseReceiveMessage {
    private List<? extends BaseReceiveMessage> dialogueList = new ArrayList<>();

    public DialogueGroupMessage() {
        setType(ReceiveMessageType.DialogueGroup);
    }

    public final List<BaseReceiveMessage> getDialogueList() {
        // Cast to List<BaseReceiveMessage>; the stored list is returned as is, not copied.
        return (List<BaseReceiveMessage>) dialogueList;
    }

    public final void setDialogueList(List<? extends BaseReceiveMessage> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        // Keeps the caller's list itself.
        dialogueList = list;
    }
}
