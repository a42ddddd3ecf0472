/*
 * Carries a change in the block relationship between the current user and targetUserId.
 */
package com.belratro.xcommunity.event.bean

data class BlockEvent(val blockedByCurrentUser:Boolean ,val blockCurrentUser:Boolean,val targetUserId:Int)
