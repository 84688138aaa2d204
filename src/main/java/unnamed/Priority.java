package unnamed;

/**
 * Delivery priority of a telemetry event.
 */
public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
