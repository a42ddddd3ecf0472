/*
 * Adapts a no-argument action into a View click handler that ignores the view.
 */
package com.yy.imui.play

import android.view.View

class ClickActionWrapper(private val action: () -> Unit) : (View) -> Unit {
    override fun invoke(view: View) = action()
}
