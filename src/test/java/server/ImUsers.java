package server;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

/** What another user does on the IM stand-in, and what it keeps, for the tests of the contact screens. */
public final class ImUsers {

    private ImUsers() {
    }

    /** The user asks to become the other's friend (the apply an AddFriendReq leaves). */
    public static void apply(ImServer im, long uid, long other) {
        synchronized (im) {
            im.account(other).applies.add(uid);
        }
    }

    /** A user who signed up on another device, known to the server under the nickname. */
    public static long user(ImServer im, long uid, String nickname) {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", uid);
        user.addProperty("nickname", nickname);
        synchronized (im.api) {
            im.api.users.put((int) uid, im.api.complete(user));
        }
        return uid;
    }

    /** The apply is gone (answered on another device). */
    public static void unapply(ImServer im, long uid, long other) {
        synchronized (im) {
            im.account(other).applies.remove(uid);
        }
    }

    /** Whether others may add the user by the user's QR code (GetFindMeByPhoneNumberConfigReq). */
    public static void addMeByQrcode(ImServer im, long uid, boolean allowed) {
        synchronized (im) {
            im.account(uid).addMeByQrcode = allowed;
        }
    }

    /** The user's friends. */
    public static List<Long> friends(ImServer im, long uid) {
        synchronized (im) {
            return new ArrayList<>(im.account(uid).contacts.keySet());
        }
    }

    /** The user's nickname, as the profiles of the IM stand-in read it ("" for none). */
    public static void nickname(ImServer im, long uid, String nickname) {
        synchronized (im.api) {
            im.api.users.get((int) uid).addProperty("nickname", nickname);
        }
    }

    /** The user blocks the other (as BlockContactsReq does). */
    public static void block(ImServer im, long uid, long other) {
        synchronized (im) {
            im.account(uid).blocks.add(other);
        }
    }

    /** The name the member gives itself in the group (as its client's EditGroupAliasReq does). */
    public static void groupAlias(ImServer im, long groupId, long uid, String alias) {
        synchronized (im) {
            im.groups.get(groupId).aliases.put(uid, alias);
        }
    }

    public static List<Long> blocks(ImServer im, long uid) {
        synchronized (im) {
            return new ArrayList<>(im.account(uid).blocks);
        }
    }

    /** The alias the user gave the friend, or null when not a friend. */
    public static String alias(ImServer im, long uid, long friend) {
        synchronized (im) {
            ImServer.Contact contact = im.account(uid).contacts.get(friend);
            return contact == null ? null : contact.alias;
        }
    }
}
