package com.ixvozo.server.system.model.template;

import com.ixvozo.server.system.model.BaseModel;

/**
 * Flat display settings for one template component, with public fields for direct JSON binding.
 * The text* fields place and style the caption, fgiColor* the backing colour box, and img* the
 * picture. Only imgX is a float.
 */
public class ComponentModel extends BaseModel {

    public int id;
    public String name;
    public String type;
    // 排序  值越大，优先级越高
    public int zIndex;
    /** 触发动画 **/
    //展示动画
    public String activeGroup;

    //文字水平居中 居左 居右
    public String textAlignment;
    public int textX;
    public int textY;
    public int textWidth;
    public int textHeight;
    //文字样式加粗 粗体 细体
    public String textBold;
    //文字样式斜体
    public String textItalics;
    //文字颜色 #
    public String textColor;
    //文字阴影颜色 #
    public String textShadowColor;
    //文字阴影偏移left
    public int textShadowX;
    //文字阴影偏移top
    public int textShadowY;
    //文字阴影模糊
    public int textShadowBlur;
    //描边颜色
    public String textStrokeColor;
    //描边大小
    public int textStrokeSize;
    //背景底色 #
    public String fgiColor;
    //底色左偏移
    public int fgiColorX;
    //底色上偏移
    public int fgiColorY;
    //底色宽
    public int fgiColorWidth;
    //底色高
    public int fgiColorHeight;
    //笔刷大小
    public int textBrushSize;


    public String imgFileName;
    //文件地址
    public String imgUrl;
    // 图片加载方向
    public String imgDirection;
    //距离X
    public float imgX;
    //距离Y
    public int imgY;
    //展示文件宽
    public int imgFileWidth;
    //展示文件高
    public int imgFileHeight;
    //底图宽
    public int imgWidth;
    //底图高
    public int imgHeight;


    /**
     * The click* fields describe the image shown after a click and sit alongside the resting img*
     * fields.
     */
    public int clickImgFileWidth;//点击后宽度
    public int clickImgFileHeight;//点击后高度
    public String clickImgFileName;
    public String clickImgUrl;

}
