/*
 * Holds shared game constants as compile-time values.
 */
package com.ixvozo.server.common

object GameConst {
    /** AI生成内容的提示语 */
    const val aiTips: String = "以下内容由AI生成，不代表官方立场"
}
