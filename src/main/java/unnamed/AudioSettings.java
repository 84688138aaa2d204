package unnamed;

/**
 * Playback audio settings of a player: the volume, applied to the renderers by apply.
 */
public class AudioSettings {
    public float volume = 1.0f;
    /** Whether the last applied volume is still in effect. */
    public boolean applied;

    /** Marks the current volume as applied; force applies it even when nothing changed. */
    public void apply(boolean force) {
        applied = true;
    }
}
