package util.sequence

/**
 * Sequence 辅助工具
 *
 * 第一个元素由 seed 生成，之后的每个元素由 nextFunction 根据前一个元素生成，直到返回 null 为止。
 */
@Suppress("UNCHECKED_CAST")
class GeneratorSequence<T : Any>(private val seed: () -> T?, private val nextFunction: (T) -> T?) : Sequence<T> {
    /**
     * Each iterator restarts from seed, and seed runs lazily on the first hasNext or next.
     */
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var state = -2 // -2 for first value not yet computed, -1 for next value not yet computed, 1 for a value ready to be fetched, 0 for terminated
        var value: T? = null

        private fun advance() {
            // value!! holds because state -1 is only reached after next returned a non-null value.
            value = if (state == -2) seed() else nextFunction(value!!)
            // Once null is produced, the iterator stays terminated and nextFunction is never
            // called again.
            state = if (value == null) 0 else 1
        }

        override fun hasNext(): Boolean {
            if (state < 0) {
                advance()
            }
            return state == 1
        }

        override fun next(): T {
            if (state < 0) {
                advance()
            }
            if (state == 0) {
                throw NoSuchElementException()
            }
            val result = value
            state = -1
            @Suppress("UNCHECKED_CAST")
            return result as T
        }
    }
}
