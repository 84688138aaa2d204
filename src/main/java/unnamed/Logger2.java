package unnamed;

/**
 * Error sink. The second method adds a float value to the report.
 */
public interface Logger2 {
    /**
     * Log an error and description.
     *
     * @param description description of error
     * @param t error to log
     */
    void logError(String description, Throwable t);

    /**
     * Log an error, description, and a value.
     *
     * @param t error to log
     * @param description description of error
     * @param value value to log
     */
    void logWithValue(Throwable t, String description, float value);
}
