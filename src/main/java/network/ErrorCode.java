package network;

/**
 * Server error codes of group invitations (the same values app.chat2.VerifyInviteLinkConsumer
 * checks).
 */
public enum ErrorCode {
    ERR_GROUPCHAT_INVITATION_LINK_EXPIRED(1610743811),
    ERR_INVITER_HAS_QUIT_GROUP(1610743817),
    ERR_GROUPCHAT_MEMBER_FULL(1610743812),
    ERR_GROUPCHAT_NOT_EXIST(1610743809);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
