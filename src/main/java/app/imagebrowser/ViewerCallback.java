package app.imagebrowser;

/**
 * Marks an object the image viewer reports back to (ViewerHolder keeps the browse fragment for it).
 */
public interface ViewerCallback {
}
