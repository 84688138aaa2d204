package unnamed;

/**
 * Receives a new value in 0..1, such as a playback volume.
 */
public interface ProgressListener {
    void d(float value);
}
