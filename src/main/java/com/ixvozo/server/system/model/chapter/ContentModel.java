/*
 * Dialogue content for a node: a template with its effect, action name, resource id and size, the
 * roles shown, and the ordered actions.
 */
package com.ixvozo.server.system.model.chapter;

import com.ixvozo.server.system.model.BaseModel;

public class ContentModel extends BaseModel {
    public String template;
    public String templateDynamicEffect;//模板动画效果
    public String templateActionName;//模板Action名称
    public int templateGameResourceId;//资源ID
    public int templateWidth;
    public int templateHeight;
    /**
     * An untyped array, so elements can be of any type and readers must cast them.
     */
    public Object[] roles;
    //    对话内容
    public ActionModel[] actions;
}
