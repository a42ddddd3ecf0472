/*
 * A role shown on screen: image with pixel size, id, name, portrait action name, resource id, and
 * next node id.
 */
package com.ixvozo.server.system.model.chapter;

public class RoleModel {
    public String roleImg;
    public int roleId;
    public String roleName;
    public String roleActionName;//立绘Action名称
    public int nextId;
    public int roleImgWidth;
    public int roleImgHeight;
    public int roleGameResourceId;
}
