/*
 * Names a variable by id and name, with content text and a value string.
 */
package com.ixvozo.server.system.model.chapter;

public class NumericVarModel {
    public String value;//变化数值变量（传INT这么个数字）
    public String varName;
    public String varContent;
    public int varId;

}
