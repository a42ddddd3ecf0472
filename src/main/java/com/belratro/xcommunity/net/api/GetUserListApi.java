/*
 * Pages a user list from user/v1/follows, PAGE_SIZE (20) per page. setFollowListQuery sets whose
 * list, which kind and which page in one call, and follow_type carries the UserListType's int
 * code. The enum is also Parcelable, so it can travel in an Android Parcel.
 */
package com.belratro.xcommunity.net.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.hjq.http.annotation.HttpRename;

import kotlin.jvm.internal.Intrinsics;

public final class GetUserListApi extends BaseApi {

    public static final Companion Companion = new Companion();

    public static final int PAGE_SIZE = 20;

    @HttpRename("target_user_id")
    private int mTargetUserId;

    @HttpRename("follow_type")
    private int mFollowType;

    @HttpRename("page_size")
    private int mPageSize = PAGE_SIZE;

    @HttpRename("page_index")
    private int mPageIndex = 1;

    @Keep
    public enum UserListType implements Parcelable {

        MINE_FOLLOW(1),
        MINE_FANS(2),
        MINE_FRIENGS(3),
        MSG_NEW_FANS(4);

        private final int type;

        public static final Parcelable.Creator<UserListType> CREATOR = new Creator();

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The int stored here, 1 to 4 in declaration order, is what follow_type carries; for
         * example, MSG_NEW_FANS sends 4.
         */
        UserListType(int i) {
            this.type = i;
        }

        public final int getType() {
            return this.type;
        }

        @Override
        public void writeToParcel(Parcel out, int i) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Only name() is written; createFromParcel resolves it with valueOf, which throws
            // IllegalArgumentException for an unknown name, so renaming a constant breaks reading
            // parcels that hold the old name.
            out.writeString(name());
        }

        public static final class Creator implements android.os.Parcelable.Creator {

            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return UserListType.valueOf(parcel.readString());
            }

            @Override
            public final Object[] newArray(int i) {
                return new UserListType[i];
            }
        }
    }

    @Override
    public final String getApi() {
        return "user/v1/follows";
    }

    /**
     * type must be non-null and is checked before any field is written, so a failed call leaves
     * the previous query intact.
     */
    public final void setFollowListQuery(int targetUserId, UserListType type, int pageIndex) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.mTargetUserId = targetUserId;
        this.mFollowType = type.getType();
        this.mPageIndex = pageIndex;
    }

    public static final class Companion {
    }
}
