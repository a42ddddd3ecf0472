/*
 * A key plot point given as name, trigger condition and trigger content, all as text.
 */
package com.ixvozo.server.system.model.chapter;

public class KeyPlotModel {
    public String plot;//剧情名称
    public String triggerCondition;//剧情触发条件
    public String triggerContent;//触发内容
}
