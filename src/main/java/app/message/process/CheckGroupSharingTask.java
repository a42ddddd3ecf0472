/*
 * Posts a fetch event through MsgProcessor for every group dialog that the IM API reports as still
 * fetching. Each event passes that dialog's in-progress offset and the label "a".
 */
package app.message.process;

import com.yy.comm.utils.LogUtils;
import com.yy.imm.bean.LDialog;

import app.chat4.IMApi;
import app.endpoint.TimeSync;

import java.util.List;

/**
 * 检查未处理的共享群（读扩散）消息，进行处理
 *
 */
public final class CheckGroupSharingTask implements Runnable {

    @Override
    public final void run() {
        // Does nothing until TimeSync has an offset, or when the list of fetching dialogs is null
        // or empty.
        if (!TimeSync.SingletonHolder.instance.hasOffset()) return;
        List dialogList = IMApi.IMApiHolder.instance.db.queryShareGroups();
        if (dialogList == null || dialogList.isEmpty()) return;

        for (LDialog dialog : (List<LDialog>) dialogList) {
            LogUtils.info("CheckGroupSharingMsgRunnable: dialogId " + dialog.getDialogId() +
                    " Exception offset: " + dialog.getGettingGroupMsgSeqOffset());
            MsgProcessor.InstanceHolder.instance.postEvent(dialog.getDialogId(),
                    dialog.getGettingGroupMsgSeqOffset(), "a");
        }

    }
}
