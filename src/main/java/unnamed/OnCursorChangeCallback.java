package unnamed;

/**
 * Told by WaveView when the user moves the play cursor; position is a 0..1 ratio of the file.
 */
public interface OnCursorChangeCallback {
    void onCursorChanged(float position);
}
