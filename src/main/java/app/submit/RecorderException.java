/*
 * Unchecked exception; the no-argument form uses an empty message.
 */
package app.submit;

public final class RecorderException extends RuntimeException {
    public RecorderException() {
        this("");
    }
    public RecorderException(String s) {
        super(s);
    }
}
