/*
 * Data object holding the current user's progress in a UserData. Its key is UserData followed by
 * the userId in DataManager's game config. The key is computed at construction, so it reflects the
 * config at that time. setCurId writes the new id and syncs through updateDataToServer only when
 * the value changes.
 */
package com.ixvozo.server.sdk.dataservice;

import com.ixvozo.server.sdk.DataManager;
import com.ixvozo.server.sdk.model.UserData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserDataService extends BaseDataService {
    public static final Companion Companion = new Companion(null);
    private UserData userData = new UserData();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String makeKey() {
            return "UserData" + DataManager.INSTANCE.getGameConfig().userId;
        }
    }

    /**
     * Static form of Companion.makeKey, for Kotlin callers (as @JvmStatic gives).
     */
    public static String makeKey() {
        return Companion.makeKey();
    }

    public UserDataService() {
        setKey(Companion.makeKey());
    }

    public final UserData getUserData() {
        return this.userData;
    }

    public final void setCurId(int curId) {
        // A call with the current id, such as 0 on fresh data, returns without sending an update
        // to the server.
        if (this.userData.curId == curId) {
            return;
        }
        this.userData.curId = curId;
        updateDataToServer();
    }

    public final void setUserData(UserData userData) {
        Intrinsics.checkNotNullParameter(userData, "<set-?>");
        this.userData = userData;
    }
}
