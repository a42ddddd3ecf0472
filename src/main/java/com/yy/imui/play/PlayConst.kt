/*
 * Integer codes shared by the play message code: the media constructor value that marks AI
 * messages, the display types that a message's mediaConstructor is rewritten to for rendering, and
 * two animation action states.
 */
package com.yy.imui.play

/**
 * 剧本杀 扩展内容类型
 */
object PlayConst {

    /**
     * 消息渲染类型
     */
    object MediaConstructor {
        //AI消息
        const val AIConstructor = 268443648
    }

    /**
     * 消息渲染类型
     */
    object DisplayType {

        const val TipText = 1006000       //提示文本

        const val PlotText = 1006001      // ## 剧情文本 ##

        const val PlotIntro = 1006002     //## 剧本介绍 ##

        const val Image = 1006003         //## 图片 ##

        const val Video = 1006004         //## 视频 ##

        const val Dialogue = 1006005      //## 对话英雄<AI> ##

        const val Task = 1006006          //## 任务 ##

        const val DialogueAnim = 1006007  //## 括号动画 ##
        /**
         * PlayMessageHandler uses the outgoing text type for AI messages whose isOut is set, and
         * Dialogue for all other AI messages.
         */
        const val DialogueOutText = 1006008   // 发送文本消息

        const val DialogueOutVoice = 1006009  // 发送语音消息

        const val GameEnd = 1006060       // game end
    }

    /**
     * 动画行为
     */
    object AnimAction {
        const val done = 0
        const val start = 1
    }

}
