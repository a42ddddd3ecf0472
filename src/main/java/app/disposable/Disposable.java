/*
 * Single-method handle for releasing a resource or cancelling work.
 */
package app.disposable;

public interface Disposable {

    void dispose();

}
