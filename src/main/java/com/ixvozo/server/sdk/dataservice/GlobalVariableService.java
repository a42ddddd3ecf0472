/*
 * Data object holding the game's global variables and arrays under one fixed key shared by every
 * instance. The companion builds path strings that address one variable value or one array goods
 * initialValue inside the serialized form. For example, array 3 and goods 7 give
 * globalVariableData.globalArrays.[id=3].goods.[goodId=7].initialValue. updateGlobalVariableData
 * replaces the data and pushes the JSON through updateDataToServer.
 */
package com.ixvozo.server.sdk.dataservice;

import app.codes.LookupTables;

import com.ixvozo.server.sdk.model.GlobalVariableData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GlobalVariableService extends BaseDataService {
    public static final Companion Companion = new Companion(null);
    /**
     * A fresh instance holds empty variable and array lists, so its JSON gives empty default
     * content.
     */
    private GlobalVariableData globalVariableData = new GlobalVariableData();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String generateGlobalArrayKeyPath(int id, int goodId) {
            return "globalVariableData.globalArrays.[id=" + id + "].goods.[goodId=" + goodId + "].initialValue";
        }

        public final String generateGlobalVariableKeyPath(int varId) {
            return LookupTables.concatWithInt("globalVariableData.globalVariables.[varId=", varId, "].value");
        }

        public final String makeKey() {
            return "GlobalVariableData1024";
        }
    }

    /**
     * Static forms of the Companion functions, for Kotlin callers (as @JvmStatic gives).
     */
    public static String makeKey() {
        return Companion.makeKey();
    }

    public static String generateGlobalArrayKeyPath(int id, int goodId) {
        return Companion.generateGlobalArrayKeyPath(id, goodId);
    }

    public static String generateGlobalVariableKeyPath(int varId) {
        return Companion.generateGlobalVariableKeyPath(varId);
    }

    /**
     * A directly constructed instance already carries the fixed key, and getBaseDataByKey then
     * overwrites it with the key it was given.
     */
    public GlobalVariableService() {
        setKey(Companion.makeKey());
    }

    public final GlobalVariableData getGlobalVariableData() {
        return this.globalVariableData;
    }

    public final void setGlobalVariableData(GlobalVariableData globalVariableData) {
        Intrinsics.checkNotNullParameter(globalVariableData, "<set-?>");
        this.globalVariableData = globalVariableData;
    }

    public final void updateGlobalVariableData(GlobalVariableData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.globalVariableData = data;
        // The key is reset before sending, so this update targets the global entry even if setKey
        // changed the key earlier.
        setKey(Companion.makeKey());
        updateDataToServer();
    }
}
