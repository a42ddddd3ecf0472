/*
 * Carries a feed id and whether that feed is collected.
 */
package com.belratro.xcommunity.event.bean

data class CollectInteractionbeanBean (
    val feedId: Int,
    val collected: Boolean
)
