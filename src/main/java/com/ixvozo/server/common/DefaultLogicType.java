/*
 * String codes for the two default logic modes: go on to the next node, or judge every condition
 * again.
 */
package com.ixvozo.server.common;

/**
 * 默认逻辑处理模式
 */
public final class DefaultLogicType {
    // 判断后进入下一节点
    public static final String INTONEXT = "INTO_NEXT";
    // 判断后重新判断所有条件
    public static final String JUDGEAGAIN = "JUDGE_AGAIN";

    public static final DefaultLogicType INSTANCE = new DefaultLogicType();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private DefaultLogicType() {
    }
}
