/*
 * Receives an upload's start, its outcome with URL and image size, or a cancellation.
 */
package app.oss;

public interface UploadCallback {
    void onStart();
    void onSuccess(String url, Integer width, Integer height);
    void onError(String message);

    void onCancel();
}
