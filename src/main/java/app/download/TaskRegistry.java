/*
 * A single static, raw-typed concurrent map shared across the process.
 */
package app.download;

import java.util.concurrent.ConcurrentHashMap;

public final class TaskRegistry {
    public static final ConcurrentHashMap registry = new ConcurrentHashMap<>();
}
