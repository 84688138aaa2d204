/*
 * Maps a numeric load error code to a short text.
 */
package unnamed;

/**
 * Text of the reader's load error codes.
 */
public final class ErrorCodes {
    private ErrorCodes() {
    }

    /**
     * Each text begins with a space; codes other than 1 to 3 keep their number, so 5 gives " error
     * 5".
     */
    public static String describe(int code) {
        switch (code) {
            case 1:
                return " file not found";
            case 2:
                return " no permission";
            case 3:
                return " read error";
            default:
                return " error " + code;
        }
    }
}
