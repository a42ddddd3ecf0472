package model;

/**
 * The signed-in user's own card as the QR screen shows it (AppSession.getContactsInfo()).
 */
public final class ContactsInfo {
    public String avatarUrl;
    public String name;
    /** The string encoded in the user's QR code. */
    public String qrCode;
}
