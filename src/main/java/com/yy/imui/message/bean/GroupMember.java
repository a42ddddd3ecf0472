/*
 * Holds one group member's profile, join data and contact handles, and lets it travel between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor handle the same
 * sixteen fields in the same order, and CREATOR connects that constructor to the framework.
 */
package com.yy.imui.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupMember implements Parcelable {

    public long memberUid;

    public String memberName;

    public String memberAlias;

    public String memberSmallAvatarUrl;

    public long referenceUid;

    public long joinTime;

    public boolean admin;

    public String referenceNickName;

    public int joinChannel;

    public long ownerId;

    public String mobile;

    public String wxUsername;

    public String aliUsername;

    public String other1;

    public String other2;

    public long lastOnlineTime;

    /**
     * Leaves every field at its default; since all fields are public, callers fill them directly.
     */
    public GroupMember() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so adding, removing or reordering a field on one side only shifts every later read.
     */
    public GroupMember(Parcel in) {
        memberUid = in.readLong();
        memberName = in.readString();
        memberAlias = in.readString();
        memberSmallAvatarUrl = in.readString();
        referenceUid = in.readLong();
        joinTime = in.readLong();
        // Any non-zero byte counts as true; writeToParcel only ever writes 1 or 0.
        admin = in.readByte() != 0;
        referenceNickName = in.readString();
        joinChannel = in.readInt();
        ownerId = in.readLong();
        mobile = in.readString();
        wxUsername = in.readString();
        aliUsername = in.readString();
        other1 = in.readString();
        other2 = in.readString();
        lastOnlineTime = in.readLong();
    }

    /**
     * The Android framework looks up this static field by the name CREATOR to rebuild instances;
     * newArray only allocates, leaving every slot null.
     */
    public static final Creator<GroupMember> CREATOR = new Creator<GroupMember>() {
        @Override
        public GroupMember createFromParcel(Parcel in) {
            return new GroupMember(in);
        }

        @Override
        public GroupMember[] newArray(int size) {
            return new GroupMember[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 reports that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The flags argument is ignored; the write order below is the contract the Parcel
        // constructor reads back.
        dest.writeLong(memberUid);
        dest.writeString(memberName);
        dest.writeString(memberAlias);
        dest.writeString(memberSmallAvatarUrl);
        dest.writeLong(referenceUid);
        dest.writeLong(joinTime);
        dest.writeByte((byte) (admin ? 1 : 0));
        dest.writeString(referenceNickName);
        dest.writeInt(joinChannel);
        dest.writeLong(ownerId);
        dest.writeString(mobile);
        dest.writeString(wxUsername);
        dest.writeString(aliUsername);
        dest.writeString(other1);
        dest.writeString(other2);
        dest.writeLong(lastOnlineTime);

    }
}
