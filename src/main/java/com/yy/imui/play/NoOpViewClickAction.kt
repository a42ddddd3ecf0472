/*
 * A click handler that does nothing, shared through one stateless instance.
 */
package com.yy.imui.play

import android.view.View

class NoOpViewClickAction : (View) -> Unit {
    override fun invoke(view: View) = Unit

    companion object {
        val instance = NoOpViewClickAction()
    }
}
