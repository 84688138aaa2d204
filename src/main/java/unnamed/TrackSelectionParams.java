/*
 * Selection mode, option flags and an overrides-cleared flag, with a copying constructor.
 */
package unnamed;

/**
 * Track selection parameters of a player.
 */
public class TrackSelectionParams {
    public int selectionMode;
    public boolean[] options = new boolean[8];
    public boolean overridesCleared;

    public TrackSelectionParams() {
    }

    public TrackSelectionParams(TrackSelectionParams other) {
        this.selectionMode = other.selectionMode;
        // Cloning gives the copy its own flags array, so setting an option on one object leaves
        // the other unchanged.
        this.options = other.options.clone();
        this.overridesCleared = other.overridesCleared;
    }
}
