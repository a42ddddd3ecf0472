package com.yy.imui.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.session.AppSession;

/**
 * Summary of a contact for the contact screens (block list, friend info, search hits): its id,
 * name, the remark the user gave it and its avatar.
 */
public final class DialogInfo implements Parcelable {
    public long uid;
    public String name;
    public String remark;
    public String avatarUrl;
    /** Pinyin of the shown name (remark, else name), which the lists are grouped and sorted by. */
    public String sortPinyinName;

    public DialogInfo() {
    }

    public DialogInfo(long uid, String name, String remark, String avatarUrl) {
        this.uid = uid;
        this.name = name;
        this.remark = remark;
        this.avatarUrl = avatarUrl;
        this.sortPinyinName = AppSession.toPinyin(TextUtils.isEmpty(remark) ? name : remark);
    }

    protected DialogInfo(Parcel in) {
        uid = in.readLong();
        name = in.readString();
        remark = in.readString();
        avatarUrl = in.readString();
        sortPinyinName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeString(name);
        dest.writeString(remark);
        dest.writeString(avatarUrl);
        dest.writeString(sortPinyinName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DialogInfo> CREATOR = new Creator<DialogInfo>() {
        @Override
        public DialogInfo createFromParcel(Parcel in) {
            return new DialogInfo(in);
        }

        @Override
        public DialogInfo[] newArray(int size) {
            return new DialogInfo[size];
        }
    };
}
