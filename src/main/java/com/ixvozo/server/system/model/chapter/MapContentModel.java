package com.ixvozo.server.system.model.chapter;

/**
 * Map view: background image and the size and place of the window.
 */
public class MapContentModel {
    public String bgActionName;
    public int bgGameResourceId;
    public String bgImg;//背景图
    public float bgHeight;//背景图
    public float bgWidth;

    public float bgImgX;//背景图
    public float bgImgY;


    public float winW;//小窗尺寸
    /**
     * winW and winH together give the window size.
     */
    public float winH;//视窗尺寸
    public float winX;//小窗X
    public float winY;//小窗Y

    public int zindex;
    /**
     * Boxed flags may be null when unset.
     */
    public Boolean overspread;//弹窗可以进行滚动
    public Boolean allowScale;//允许缩放, 允许鼠标滚轮和双指缩放
    public Boolean allowMove;//允许拖动
}
