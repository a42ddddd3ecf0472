package com.yy.imui.play.model

import com.ixvozo.server.system.model.RoleInfoModel
import eventbus.Event

/**
 * Asks the play chat to show a role's info card (posted on a long press of the role's avatar).
 */
class RoleInfoEvent(val data: RoleInfoModel) : Event()
