package unnamed;

/**
 * A player whose commands and track selection the controls use.
 */
public interface sn0 extends wq1 {
    /** Whether the command is available (29: track selection). */
    boolean u(int command);

    TrackSelectionParams getTrackParameters();

    void setTrackParameters(TrackSelectionParams parameters);
}
