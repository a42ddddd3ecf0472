/*
 * Holds one shared array of six long values as an interface constant.
 */
package app.endpoint;

public interface LongConstants {

    long[] values = new long[]{
            10000L,
            8000000000L,
            8100000000L,
            8000000001L,
            8000000003L,
            8000010000L
    };
}
