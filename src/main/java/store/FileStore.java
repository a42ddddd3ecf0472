package store;

import java.io.File;

/**
 * Where a download's files live: the target (dir + name) and the partial file next to it.
 */
public class FileStore {

    /** The finished file of a download into dir (ending in the separator) under name. */
    public File targetFile(String dir, String name) {
        return new File(dir + name);
    }

    /** The partial file written while the download runs; renamed to the target when complete. */
    public File tempFile(String dir, String name) {
        return new File(dir + name + ".download");
    }
}
