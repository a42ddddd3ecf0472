/*
 * Holds one contact's profile fields and moves them across Android Parcels. The Parcel constructor
 * and writeToParcel form a pair that reads and writes fields in one fixed positional order, and
 * CREATOR is how Android rebuilds instances from that stream. Caches that already index an object
 * merge fresh data into it with copyFrom, and parseTags turns the tagsJson text into a string list
 * with fastjson.
 */
package app.contact;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

//  联系人实体。
//  equals() 只比较 uid。
//  copyFrom() 按同 uid 就地更新已有对象（不含 tags、extra、serverId）。
public final class ContactDetail implements Parcelable {
    public long uid;                   // 唯一标识，equals 按此比较
    public String name;
    public String avatarUrl; // 头像 URL 地址
    public String originalAvatarUrl; // 大头像 URL 地址
    public String nickname; // 昵称
    public String signature; // 个性签名
    public String region;    // 地区
    public String phone;     // 手机号
    public String email;     // 邮箱
    public byte gender;      // 性别
    public byte status;      // 联系人状态
    public String remark;    // 备注
    public boolean isFriend; // 是否好友
    public boolean isBlocked; // 是否被拉黑
    public String groupInfo;
    public boolean isVerified; // 是否认证
    public String city;       // 城市
    public String tagsJson;   // 标签 JSON，由 parseTags() 解析
    public ArrayList<String> tags = new ArrayList<>();
    public String province;
    public String country;  // 国家
    public String address;    // 地址
    public String website;
    public String bio;//介绍
    public String birthday;
    public boolean isPinned;
    public Long serverId;
	public String extra = "";
    @Override
    public boolean equals(Object obj) {
        // Any two instances with the same uid are equal whatever their other fields, so sets
        // relying on equals treat them as one contact; null or another type gives false.
        return obj instanceof ContactDetail && ((ContactDetail) obj).uid == uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are assigned one by one without null checks, so null values in o replace existing
     * ones, and o itself must not be null; uid is overwritten as well.
     */
    public final void copyFrom(ContactDetail o) {
        this.uid = o.uid;
        this.name = o.name;
        this.avatarUrl = o.avatarUrl;
        this.originalAvatarUrl = o.originalAvatarUrl;
        this.nickname = o.nickname;
        this.signature = o.signature;
        this.region = o.region;
        this.phone = o.phone;
        this.email = o.email;
        this.gender = o.gender;
        this.status = o.status;
        this.remark = o.remark;
        this.isFriend = o.isFriend;
        this.isBlocked = o.isBlocked;
        this.groupInfo = o.groupInfo;
        this.isVerified = o.isVerified;
        this.city = o.city;
        this.tagsJson = o.tagsJson;
        this.province = o.province;
        this.country = o.country;
        this.address = o.address;
        this.website = o.website;
        this.bio = o.bio;
        this.birthday = o.birthday;
        this.isPinned = o.isPinned;
    }
    public ContactDetail() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a Parcel carries no field names, so adding
     * or moving a field on one side only shifts every later value.
     */
    public ContactDetail(Parcel in) {
        uid = in.readLong();
        name = in.readString();
        avatarUrl = in.readString();
        nickname = in.readString();
        signature = in.readString();
        region = in.readString();
        phone = in.readString();
        email = in.readString();
        gender = in.readByte();
        status = in.readByte();
        remark = in.readString();
        // Booleans travel as one byte each; any non-zero byte reads back as true.
        isFriend = in.readByte() != 0;
        isBlocked = in.readByte() != 0;
        groupInfo = in.readString();
        isVerified = in.readByte() != 0;
        // Rebuilds the list written by writeStringList, replacing the empty list from the field
        // initialiser.
        tags = in.createStringArrayList();
        extra = in.readString();
        city = in.readString();
        tagsJson = in.readString();
        province = in.readString();
        country = in.readString();
        address = in.readString();
        website = in.readString();
        bio = in.readString();
        birthday = in.readString();
        isPinned = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeString(name);
        dest.writeString(avatarUrl);
        dest.writeString(nickname);
        dest.writeString(signature);
        dest.writeString(region);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeByte(gender);
        dest.writeByte(status);
        dest.writeString(remark);
        // Each boolean is encoded as 1 or 0, matching the != 0 checks in the Parcel constructor.
        dest.writeByte((byte) (isFriend ? 1 : 0));
        dest.writeByte((byte) (isBlocked ? 1 : 0));
        dest.writeString(groupInfo);
        dest.writeByte((byte) (isVerified ? 1 : 0));
        dest.writeStringList(tags);
        dest.writeString(extra);
        dest.writeString(city);
        dest.writeString(tagsJson);
        dest.writeString(province);
        dest.writeString(country);
        dest.writeString(address);
        dest.writeString(website);
        dest.writeString(bio);
        dest.writeString(birthday);
        dest.writeByte((byte) (isPinned ? 1 : 0));
    }

    /**
     * Android uses this to rebuild single objects and arrays from a Parcel; it only delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<ContactDetail> CREATOR = new Parcelable.Creator<ContactDetail>() {
        @Override
        public ContactDetail createFromParcel(Parcel in) {
            return new ContactDetail(in);
        }

        @Override
        public ContactDetail[] newArray(int size) {
            return new ContactDetail[size];
        }
    };

    /**
     * TagListType keeps the ArrayList<String> element type for fastjson; any exception while
     * parsing is printed and turned into null, so callers must handle a null result, and the tags
     * field is left untouched.
     */
    public final ArrayList<String> parseTags() {
        try {
            return JSON.parseObject(tagsJson, new TagListType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
