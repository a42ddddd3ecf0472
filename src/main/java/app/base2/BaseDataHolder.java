/*
 * Concrete subclass of DataHolder that adds no members of its own.
 */
package app.base2;

public class BaseDataHolder extends DataHolder {
}
