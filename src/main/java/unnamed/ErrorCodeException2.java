/*
 * Checked exception that carries an integer error code beside its message.
 */
package unnamed;

public final class ErrorCodeException2 extends Exception {

    public final int errorCode;

    public ErrorCodeException2(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
