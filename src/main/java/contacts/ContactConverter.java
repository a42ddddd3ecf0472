package contacts;

import android.text.TextUtils;

import org.telegram.net.RpcStructure;

import app.contact.ContactDetail;

/**
 * Turns the users the IM server sends (RpcStructure.User) into the app's ContactDetail.
 */
public class ContactConverter {
    /** Sync mode of the contact list (0: full list). */
    public static int mode = 0;
    /** Error code of a successful RPC reply. */
    public static int OK_CODE = 0;

    public ContactConverter() {
    }

    /**
     * Copies the user into target (a new ContactDetail when null) and returns it; the display
     * name is the alias when the user has one, else the nickname.
     */
    public static ContactDetail fillUserInfo(ContactDetail target, RpcStructure.User user) {
        ContactDetail detail = target != null ? target : new ContactDetail();
        if (user == null) {
            return detail;
        }
        detail.uid = user.getUid();
        detail.nickname = user.getNickName();
        detail.remark = user.getAlias();
        detail.name = TextUtils.isEmpty(user.getAlias()) ? user.getNickName() : user.getAlias();
        detail.avatarUrl = user.getSmallAvatarUrl();
        detail.originalAvatarUrl = user.getOriginalAvatarUrl();
        detail.signature = user.getSignature();
        detail.region = user.getRegion();
        detail.phone = user.getPhone();
        detail.email = user.getEmail();
        detail.gender = (byte) user.getGender();
        detail.status = (byte) user.getStatus();
        detail.isFriend = user.getFriendFlag();
        detail.isBlocked = user.getBlockFlag();
        detail.isVerified = user.getVerifiedFlag();
        detail.city = user.getCity();
        detail.province = user.getProvince();
        detail.country = user.getCountry();
        detail.bio = user.getIntroduction();
        return detail;
    }
}
