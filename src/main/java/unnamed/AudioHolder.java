package unnamed;

/**
 * Holds a player's audio settings.
 */
public class AudioHolder {
    public final AudioSettings settings = new AudioSettings();
}
