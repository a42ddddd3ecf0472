/*
 * Operand of a script comparison; besides its id, name, type, value and range, it can point to a
 * role, an array or a goods item by id and name.
 */
package com.ixvozo.server.system.model.chapter;

public class ScriptVariableModel {

    public int varId;
    public String varName;
    public String type;//单位MINE我的（local）， SHARE共享（global）
    public String value;
    public int minValue;
    public int maxValue;
    public int roleId;
    public String roleName;
    public int arrayId;
    public String arrayName;
    public int goodId;
    public String goodName;
}
