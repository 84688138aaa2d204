package unnamed;

/**
 * Hints for the QR encoder.
 */
public enum rl0 {
    ERROR_CORRECTION,
    CHARACTER_SET,
    MARGIN,
    GS1_FORMAT,
    QR_VERSION,
    QR_MASK_PATTERN
}
