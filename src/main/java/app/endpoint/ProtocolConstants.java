/*
 * Groups three boxed Long constants under one final class.
 */
package app.endpoint;

public final class ProtocolConstants {
    public static final Long VALUE_A = 100L;
    public static final Long VALUE_B = 1L;
    public static final Long VALUE_C = 222222222L;
}
