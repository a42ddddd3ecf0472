/*
 * Splits the input into the ranges that lie between successive matches. finder returns the index
 * and length of the next match at or after a start index, or null when there is none. Ranges are
 * computed lazily, one per advance call, and the final range runs to the end of the input.
 */
package text.regex

class RegexMatchSequence(
    private val input: CharSequence,
    private val start: Int,
    private val limit: Int,
    private val finder: (input: CharSequence, startIndex: Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {

    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        var counter = 0
        /** * -1 for not yet set; 0 for no next range; 1 for set [nextRange]. */
        var state = -1
        var position = start.coerceIn(0, input.length)
        var nextSearch = position
        var nextRange: IntRange? = null

        fun advance() {
            if (nextSearch < 0) {
                state = 0
                nextRange = null
            } else {
                // With limit 2, the first call sets counter to 1 and searches, and the second sets
                // it to 2 and returns the rest of the input. So limit caps the number of ranges,
                // and a limit of 0 or less means no cap.
                if ((limit > 0 && ++counter >= limit) || nextSearch > input.length) {
                    nextRange = position..input.lastIndex
                    nextSearch = -1
                } else {
                    val match = finder(input, nextSearch)

                    if (match != null) {
                        val (index, length) = match

                        nextRange = position until index
                        position = index + length
                        // An empty match moves the next search one char on; otherwise the same
                        // empty match would be found again forever.
                        nextSearch = position + if (length == 0) 1 else 0
                    } else {
                        nextRange = position..input.lastIndex
                        nextSearch = -1
                    }
                }
                state = 1
            }
        }

        override fun next(): IntRange {
            if (state == -1) {
                advance()
            }
            if (state == 0) {
                throw NoSuchElementException()
            }
            val result = nextRange!!

            nextRange = null
            state = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (state == -1) {
                advance()
            }
            return state == 1
        }
    }
}
