/*
 * Fluent builder that edits its own xf0 object, made from the current parameters rather than
 * changing them, and makes another xf0 from it in build.
 */
package unnamed;

/**
 * Builds changed track selection parameters from existing ones.
 */
public final class TrackParamsBuilder {
    private final xf0 params;

    public TrackParamsBuilder(xf0 current) {
        this.params = new xf0(current);
    }

    public TrackParamsBuilder setSelectionMode(int mode) {
        params.selectionMode = mode;
        return this;
    }

    /** Sets option flag number index. */
    public TrackParamsBuilder setOption(int index, boolean value) {
        // index must be below the length of the options array, or this throws
        // ArrayIndexOutOfBoundsException.
        params.options[index] = value;
        return this;
    }

    public TrackParamsBuilder clearRendererOverrides() {
        // This method and clearTrackOverrides set the same single flag.
        params.overridesCleared = true;
        return this;
    }

    public TrackParamsBuilder clearTrackOverrides() {
        params.overridesCleared = true;
        return this;
    }

    /** Back to automatic selection. */
    public TrackParamsBuilder resetSelection() {
        params.selectionMode = 0;
        return this;
    }

    public TrackSelectionParams build() {
        return new xf0(params);
    }
}
