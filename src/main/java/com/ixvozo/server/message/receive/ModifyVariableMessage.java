/*
 * ModifyVariable message that lists variables by id, name and value, each as a VariableModel.
 * Values are kept as strings that default to "0", so numbers travel as text and a reader has to
 * parse them. The list starts empty, and its getter returns the stored list itself.
 */
package com.ixvozo.server.message.receive;

import com.ixvozo.server.common.ReceiveMessageType;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 变量修改消息
 */
public final class ModifyVariableMessage extends BaseReceiveMessage {
    private List<VariableModel> variableList;

    public ModifyVariableMessage() {
        this.variableList = new ArrayList<>();
        setType(ReceiveMessageType.ModifyVariable);
    }

    public final List<VariableModel> getVariableList() {
        return variableList;
    }

    public final void setVariableList(List<VariableModel> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        variableList = list;
    }

    /**
     * 变量类
     */
    public static final class VariableModel {
        /**
         * 0 until set; nothing checks for duplicate ids across the list.
         */
        private int variableId; // 变量id
        private String variableName; // 变量名称
        private String variableValue; // 变量值

        public VariableModel() {
            this.variableName = "";
            // "0" rather than empty, so an unset value still parses as the number zero.
            this.variableValue = "0";
        }

        public final int getVariableId() {
            return variableId;
        }

        public final String getVariableName() {
            return variableName;
        }

        public final String getVariableValue() {
            return variableValue;
        }

        public final void setVariableId(int id) {
            variableId = id;
        }

        public final void setVariableName(String name) {
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            variableName = name;
        }

        public final void setVariableValue(String value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            variableValue = value;
        }
    }
}
