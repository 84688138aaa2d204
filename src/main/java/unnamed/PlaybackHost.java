package unnamed;

/**
 * Owner of the audio settings a volume change is applied to.
 */
public abstract class PlaybackHost {
    public SettingsHolder settingsHolder;
    public Object pendingState;

    public abstract void refresh(Object state);

    /** Holds the current audio settings. */
    public static class SettingsHolder {
        public AudioSettings settings;
    }
}
