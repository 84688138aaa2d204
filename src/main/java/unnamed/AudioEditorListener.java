package unnamed;

/**
 * Receives the state of the in-app player (XgmPlayer) of an editor screen.
 */
public interface AudioEditorListener {

    /** Playback started. */
    void onPlayStart();

    /** Position in seconds and as a fraction of the length. */
    void onPlayClock(double seconds, double fraction);

    /** Playback ended or was stopped. */
    void onPlayEnd();
}
