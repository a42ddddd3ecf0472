/*
 * Data object holding one role's variables, arrays, goods, clues and commodities. Its key is
 * RoleParamData followed by a caller-supplied id, so id "12" gives RoleParamData12. The companion
 * builds path strings into the serialized form; for example, array 2 and goods 4 give
 * roleInfoData.roleArrays.[id=2].goods.[goodId=4].initialValue. updateRoleVariableData replaces
 * the data and sends it under the current key.
 */
package com.ixvozo.server.sdk.dataservice;

import app.codes.LookupTables;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixvozo.server.sdk.model.TidyRoleInfoData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RoleParamService extends BaseDataService {
    public static final Companion Companion = new Companion(null);
    /**
     * A fresh instance starts with an empty TidyRoleInfoData whose lists are empty and whose
     * roleId is 0.
     */
    private TidyRoleInfoData roleInfoData = new TidyRoleInfoData();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String generateRoleArrayKeyPath(int id, int goodId) {
            return "roleInfoData.roleArrays.[id=" + id + "].goods.[goodId=" + goodId + "].initialValue";
        }

        public final String generateRoleVariableKeyPath(int varId) {
            return LookupTables.concatWithInt("roleInfoData.roleVariables.[varId=", varId, "].value");
        }

        public final String makeKey(String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            return "RoleParamData".concat(id);
        }
    }

    /**
     * Static forms of the Companion functions, for Kotlin callers (as @JvmStatic gives).
     */
    public static String makeKey(String id) {
        return Companion.makeKey(id);
    }

    public static String generateRoleArrayKeyPath(int id, int goodId) {
        return Companion.generateRoleArrayKeyPath(id, goodId);
    }

    public static String generateRoleVariableKeyPath(int varId) {
        return Companion.generateRoleVariableKeyPath(varId);
    }

    public final TidyRoleInfoData getRoleInfoData() {
        return this.roleInfoData;
    }

    /**
     * This getter returns the same object as getRoleInfoData, and serialize=false stops fastjson
     * from writing that object a second time as a roleParamData property.
     */
    @JSONField(serialize = false)
    public final TidyRoleInfoData getRoleParamData() {
        return this.roleInfoData;
    }

    public final void setRoleInfoData(TidyRoleInfoData roleInfoData) {
        Intrinsics.checkNotNullParameter(roleInfoData, "<set-?>");
        this.roleInfoData = roleInfoData;
    }

    public final void updateRoleVariableData(TidyRoleInfoData roleInfoData) {
        Intrinsics.checkNotNullParameter(roleInfoData, "roleInfoData");
        this.roleInfoData = roleInfoData;
        // No constructor here sets the key and this method does not reset it, so the key must
        // already be set, as getBaseDataByKey does, before this call.
        updateDataToServer();
    }
}
