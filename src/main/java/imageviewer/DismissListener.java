package imageviewer;

/**
 * Told when the image viewer is dismissed.
 */
public interface DismissListener {
    void onDismiss();
}
