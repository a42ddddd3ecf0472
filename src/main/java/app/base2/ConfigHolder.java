/*
 * Holds one static listener slot that all subclasses and instances share.
 */
package app.base2;

import config.ValueSource.OnValueListener;

public abstract class ConfigHolder {
    public static OnValueListener sharedListener;
}
