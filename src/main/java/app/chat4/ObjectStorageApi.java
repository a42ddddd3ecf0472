package app.chat4;

import java.io.InputStream;

/**
 * The path methods address stored files, and the asset methods take a file name. Writes and copies
 * report success as a boolean.
 */
public interface ObjectStorageApi {

    InputStream openInputStream(String path);

    boolean writeString(String content, String path);

    InputStream openAssetInputStream(String file);

    boolean copy(String src, String dest);

    String readString(String path);

    String readAssetString(String file);

}
