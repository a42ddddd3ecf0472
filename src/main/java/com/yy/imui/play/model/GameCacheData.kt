/*
 * Holds a game's background image and music URLs, its title and a voice type for each role, all
 * starting empty.
 */
package com.yy.imui.play.model

import java.util.HashMap

class GameCacheData {


    /**
     * 背景图url
     */
    var backgroundImageUrl: String = ""

    /**
     * 背景音乐url
     */
    var backgroundMusicUrl: String = ""

    /**
     * 游戏标题
     */
    var gameTitle: String = ""

    /**
     * 角色音色map
     */
    var roleVoiceTypeMap: HashMap<String, String> = HashMap()
}
