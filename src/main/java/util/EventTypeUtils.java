package util;

/**
 * Helpers for the enum values that the code carries as plain ints (1 for the first constant, 2
 * for the second, ...) and for building text from a first part.
 */
public final class EventTypeUtils {

    private EventTypeUtils() {
    }

    /**
     * The 0-based position of an int-coded enum value: 1 gives 0 (the first constant); 0 (no
     * value) gives -1, which matches no constant.
     */
    public static int ordinal(int value) {
        return value - 1;
    }

    /**
     * All values of an int-coded enum of {@code count} constants: {1, 2, ..., count}.
     */
    public static int[] createValues(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /**
     * A builder that already holds {@code first}, for appending the rest.
     */
    public static StringBuilder builderOf(String first) {
        return new StringBuilder(first);
    }
}
