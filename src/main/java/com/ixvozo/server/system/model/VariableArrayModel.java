/*
 * Named array variable of a given type, listing accepted goods types, its goods, and an icon with
 * pixel size.
 */
package com.ixvozo.server.system.model;

public class VariableArrayModel {
    public int id;
    public String name;
    public String varType;
    public String[] goodTypes;
    public String desc;
    public GoodsModel[] goods;
    public String icon;
    public int iconWidth;
    public int iconHeight;
}
