package contactapi;

/**
 * Version of the contact/friend request protocol this client speaks (AddFriendReq and friends).
 */
public final class ContactApi {
    public static int apiVersion = 1;

    private ContactApi() {
    }
}
