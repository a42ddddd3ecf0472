package app.chat;

import com.yy.imui.message.bean.LDialog;
import com.yy.imui.message.bean.SGMediaObject;

import java.io.Serializable;

import app.chat2.DialogManager;
import app.contact.ContactDetail;
import app.session.AppSession;

/**
 * Builds the content of share messages (sent through ForwardActivity), next to MessageFactory.
 */
public final class ShareMessageFactory {
    public static final ShareMessageFactory instance = new ShareMessageFactory();

    private ShareMessageFactory() {
    }

    /**
     * An invitation into the group dialogId from the signed-in user, dated createTime (server
     * time), with the group's title, avatar and size as the dialog cache knows them.
     */
    public Serializable createGroupInvitation(long dialogId, long createTime) {
        SGMediaObject.GroupInvitation invitation = new SGMediaObject.GroupInvitation();
        invitation.groupUin = dialogId;
        invitation.createTime = createTime;
        ContactDetail self = AppSession.currentUser;
        if (self != null) {
            invitation.inviteFromUin = self.uid;
            invitation.inviteFromNickName = AppSession.getNickName();
        }
        LDialog dialog = DialogManager.SingletonHolder.instance.getDialog(dialogId);
        if (dialog != null) {
            invitation.groupTitle = dialog.dialogTitle;
            invitation.groupAvatarKey = dialog.smallAvatarUrl;
            invitation.totalMemberCount = dialog.totalMemberNumber;
        }
        return invitation;
    }
}
