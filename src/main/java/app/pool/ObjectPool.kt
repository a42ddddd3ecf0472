/*
 * Fixed-capacity stack of reusable instances for the androidx Pool contract: release pushes into
 * items and acquire pops the most recently released one, with count marking how many leading slots
 * are filled.
 */
package app.pool

import androidx.core.util.Pools.Pool

class ObjectPool<T : Any>(maxSize: Int) : Pool<T> {
    @JvmField
    val items: Array<Any?>
    @JvmField
    var count = 0

    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxSize)
    }

    override fun acquire(): T? {
        if (count > 0) {
            count--
            val item = items[count]
            items[count] = null
            return item as T
        }
        return null
    }

    override fun release(instance: T): Boolean {
        // Identity scan, so a double release throws IllegalStateException even when the pool is
        // full.
        check(!isInPool(instance)) { "Already in the pool!" }
        if (count < items.size) {
            items[count] = instance
            count++
            return true
        }
        return false
    }

    private fun isInPool(instance: T): Boolean {
        var i = 0
        while (i < count) {
            if (items[i] === instance) {
                return true
            }
            i++
        }
        return false
    }


}
