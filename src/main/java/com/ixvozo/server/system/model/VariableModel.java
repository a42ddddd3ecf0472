package com.ixvozo.server.system.model;

/**
 * 角色变量
 */
public class VariableModel extends BaseModel {
    //变量ID
    public int varId;
    //变量名称
    public String varName;
    //无类型，由客户端转换（目前客户端变量只有数值，1,2,3, 枚举变量～直接算数值，文本变量～当枚举变量处理，多媒体变量）
    public String value;
    //最小值
    public int minValue;
    //最大值
    public int maxValue;
}
