package cleanup;

import com.yy.comm.utils.AudioFileUtils;
import com.yy.comm.utils.FileUtil;
import com.yy.imui.message.bean.LFile;

import java.util.ArrayList;

import app.chat4.IMApi;
import app.session.AppSession;
import io.reactivex.functions.Function;
import storage.ChatStorage;

/**
 * Runs when a chat screen is left: burn-after-reading messages the user has read are deleted
 * with their file records and cached media, so they are gone the next time the chat opens.
 * Passes the dialog id on.
 */
public final class ReleaseDialogFunction implements Function<Long, Long> {

    @Override
    public Long apply(Long dialogId) {
        ChatStorage db = IMApi.IMApiHolder.instance.db;
        long uid = AppSession.getUserId();
        ArrayList files = db.getBurnFiles(dialogId);
        for (Object item : files) {
            LFile file = (LFile) item;
            FileUtil.deleteFile(AudioFileUtils.getFilePath(uid, dialogId, 3, file.originalKey));
            FileUtil.deleteFile(AudioFileUtils.getFilePath(uid, dialogId, 4, file.smallKey));
            db.deleteFilesByMessage(file.msgLocalId);
        }
        db.deleteBurnedMessages(dialogId);
        return dialogId;
    }
}
