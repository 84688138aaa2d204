package unnamed;

/**
 * A local file the player could not read.
 */
public class FileDataSourceException extends java.io.IOException {
    public FileDataSourceException(String message) {
        super(message);
    }
}
