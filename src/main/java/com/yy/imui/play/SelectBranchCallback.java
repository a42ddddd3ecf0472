/*
 * Click handler for one branch choice. It asks GameServer for the branch's next node and passes
 * ResponseMessageHandler the activity together with a HideChoiceListTask, which sets the choice
 * list to GONE.
 */
package com.yy.imui.play;

import android.view.View;

import app.chat3.ResponseMessageHandler;

import com.ixvozo.server.message.receive.SelectBranchReceiveMessage;
import com.ixvozo.server.system.GameServer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectBranchCallback extends Lambda<Unit> implements Function1<View, Unit> {
    public SelectBranchCallback(ChatPlayActivity host, SelectBranchReceiveMessage.BranchDataModel branch) {
        super(1);
        this.host = host;
        this.branch = branch;
    }

    public final ChatPlayActivity host;

    public final SelectBranchReceiveMessage.BranchDataModel branch;

    @Override
    public final Unit invoke(View it) {
        // Every click sends a new request. This method does not hide the list itself; it only
        // hands the task on.
        GameServer.INSTANCE.goNextMessage(this.branch.getNextNodeId(), new ResponseMessageHandler(host, new HideChoiceListTask(this)));
        return Unit.INSTANCE;
    }

}
