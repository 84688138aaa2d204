package unnamed;

/**
 * Receives the values of a volume change: speed, count, ratio and the new volume.
 */
public interface VolumeCallback {
    void onVolumeChanged(int speed, int count, double ratio, double volume);
}
