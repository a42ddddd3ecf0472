/*
 * Adapts a plain function into a lifecycle Observer whose identity is that function.
 */
package com.velmerio.avg

import androidx.lifecycle.Observer

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function(value)
    }

    // Two observers wrapping the same function are considered equal
    override fun equals(other: Any?): Boolean =
        other is FunctionObserver && function == other.function

    /**
     * Matches equals, so wrappers of one function share a hash bucket.
     */
    override fun hashCode(): Int = function.hashCode()
}
