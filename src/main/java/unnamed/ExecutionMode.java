package unnamed;

/**
 * How a wrapped task runs.
 */
public enum ExecutionMode {
    DEFAULT
}
