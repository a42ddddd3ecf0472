/*
 * Holds no state; the constructor takes two ints and keeps neither.
 */
package sizing;

public final class SpanSize {

    public SpanSize(int first, int second) {
    }
}
