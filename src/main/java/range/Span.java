package range;

/**
 * The from and to ends of an app.model.ItemKey; a key compares, hashes and prints them.
 */
public final class Span {
}
