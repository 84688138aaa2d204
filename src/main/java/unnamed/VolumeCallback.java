package unnamed;

/**
 * Receives the values of a volume change: unit, amount, start and end time.
 */
public interface VolumeCallback {
    void onVolumeChanged(int unit, int amount, double startTime, double endTime);
}
