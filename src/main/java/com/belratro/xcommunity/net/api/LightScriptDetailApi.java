/*
 * Builds the request for "feed/v1/scriptDetail". setFeedChannel fills all four int parameters in
 * one call, and SiblingType supplies the integer sent as sibling_type. SiblingType is also
 * Parcelable: it is written by constant name and read back with valueOf, so it can be passed
 * between Android components.
 */
package com.belratro.xcommunity.net.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.hjq.http.annotation.HttpRename;

public final class LightScriptDetailApi extends BaseApi {
    /**
     * All four parameters hold -1 until setFeedChannel runs.
     */
    @HttpRename("feed_id")
    private int mFeedId = -1;

    @HttpRename("channel_id")
    private int mChannelId = -1;

    @HttpRename("sub_channel_id")
    private int mSubChannelId = -1;

    @HttpRename("sibling_type")
    private int mSiblingType = -1;

    @Override
    public String getApi() {
        return "feed/v1/scriptDetail";
    }

    /**
     * aSiblingType must not be null, because its getValue is called. For example, NEXT is sent as
     * 2.
     */
    public final void setFeedChannel(int aFeedId, int aChannelId, int aSubChannelId,
            SiblingType aSiblingType) {

        this.mFeedId = aFeedId;
        this.mChannelId = aChannelId;
        this.mSubChannelId = aSubChannelId;
        this.mSiblingType = aSiblingType.getValue();
    }

    @Keep
    public enum SiblingType implements Parcelable {
        MID(3),
        PRE(1),
        NEXT(2),
        ONLY(0);

        private final int value;

        SiblingType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Writes the constant's name, not its value or ordinal. If a constant is renamed,
            // createFromParcel's valueOf throws IllegalArgumentException for parcels that still
            // hold the old name.
            out.writeString(this.name());
        }

        public static final class Creator
                implements Parcelable.Creator<SiblingType> {
            @Override
            public SiblingType createFromParcel(Parcel parcel) {
                return SiblingType.valueOf(parcel.readString());
            }

            @Override
            public SiblingType[] newArray(int size) {
                return new SiblingType[size];
            }
        }

        public static final Parcelable.Creator<SiblingType> CREATOR
                = new LightScriptDetailApi.SiblingType.Creator();
    }
}
