/*
 * Chinese label strings for the item categories: task, clue, prop, commodity, goods, skill and
 * equipment.
 */
package com.ixvozo.server.common;

/**
 * 任务、道具、商品、技能
 */
public final class GoodsType {
    // 任务
    public static final String Task = "任务";
    // 线索
    public static final String Clue = "线索";
    // 道具
    public static final String Prop = "道具";
    // 商品
    public static final String Commodity = "商品";
    // 物品
    public static final String Goods = "物品";
    // 技能
    public static final String Skill = "技能";
    // 装备
    public static final String Equip = "装备";

    public static final GoodsType INSTANCE = new GoodsType();

    /**
     * The constructor is private, so INSTANCE is the class's only instance.
     */
    private GoodsType() {
    }
}
