/*
 * Holds one message record (ids, sender and receiver names, text, media fields and send time) and
 * converts it between two forms: JSON through Gson in toJson and parse, and an Android Parcel
 * through writeToParcel, the Parcel constructor and CREATOR. The Parcel constructor must read
 * fields in exactly the order and types that writeToParcel writes them.
 */
package com.yy.imui.message.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;

public class ReferenceDialogMessage implements Parcelable {
    public long msgId;
    public long srcId;
    public String srcName;
    public long destId;
    public String destName;
    public String msgPreContent;
    public String msgPostContent;
    public boolean mediaFlag;
    public int mediaConstructor;
    public String mediaAttribute;
    public long msgSendTime;
    public ReferenceDialogMessage() {
    }

    /**
     * Reads the eleven fields in the same sequence writeToParcel writes them. Reordering or adding
     * a field on one side only would shift every later value, for example reading a name string
     * where a long is expected.
     */
    public ReferenceDialogMessage(Parcel in) {
        msgId = in.readLong();
        srcId = in.readLong();
        srcName = in.readString();
        destId = in.readLong();
        destName = in.readString();
        msgPreContent = in.readString();
        msgPostContent = in.readString();
        // The boolean travels as a single byte, and any nonzero byte reads back as true.
        mediaFlag = in.readByte() != 0;
        mediaConstructor = in.readInt();
        mediaAttribute = in.readString();
        msgSendTime = in.readLong();
    }

    public String toJson() {
        return new GsonBuilder().create().toJson(this);
    }

    /**
     * Returns null for a null or empty string without calling Gson. Malformed JSON is not caught
     * here, so Gson's exception reaches the caller.
     */
    public static ReferenceDialogMessage parse(String json) {
        return TextUtils.isEmpty(json) ? null :
                new GsonBuilder().create().fromJson(json, ReferenceDialogMessage.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(msgId);
        dest.writeLong(srcId);
        dest.writeString(srcName);
        dest.writeLong(destId);
        dest.writeString(destName);
        dest.writeString(msgPreContent);
        dest.writeString(msgPostContent);
        // Writes 1 for true and 0 for false, which matches the nonzero test in the Parcel
        // constructor.
        dest.writeByte((byte) (mediaFlag ? 1 : 0));
        dest.writeInt(mediaConstructor);
        dest.writeString(mediaAttribute);
        dest.writeLong(msgSendTime);
    }

    public static final Creator<ReferenceDialogMessage> CREATOR = new Creator<ReferenceDialogMessage>() {
        @Override
        public ReferenceDialogMessage createFromParcel(Parcel in) {
            return new ReferenceDialogMessage(in);
        }

        @Override
        public ReferenceDialogMessage[] newArray(int size) {
            return new ReferenceDialogMessage[size];
        }
    };
}
