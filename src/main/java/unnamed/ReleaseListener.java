package unnamed;

/**
 * Told after an audio track was released.
 */
public interface ReleaseListener {
    void onReleased();
}
