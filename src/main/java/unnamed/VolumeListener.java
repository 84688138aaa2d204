package unnamed;

/**
 * Told when a player's volume changes (0..1).
 */
public interface VolumeListener {
    void onVolumeChanged(float volume);
}
