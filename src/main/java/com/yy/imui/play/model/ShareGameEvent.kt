/*
 * An event carrying the id of a game to share, together with a Context.
 */
package com.yy.imui.play.model

import android.content.Context

import eventbus.Event

class ShareGameEvent(val gameId: String, val context: Context) : Event()
