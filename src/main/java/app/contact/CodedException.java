/*
 * Checked exception that carries an integer error code alongside its message.
 */
package app.contact;

//  带错误码的异常
public final class CodedException extends Exception {
    public final int code;

    public CodedException(int code, String message) {
        super(message);
        this.code = code;
    }
}
