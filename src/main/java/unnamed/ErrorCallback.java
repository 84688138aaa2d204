package unnamed;

/**
 * Receives a text result, such as a device ticket or an error message.
 */
public interface ErrorCallback {
    void b(String text);
}
