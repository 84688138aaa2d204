package unnamed;

/**
 * The default track selector's parameters.
 */
public class xf0 extends TrackSelectionParams {
    public xf0() {
    }

    public xf0(TrackSelectionParams other) {
        super(other);
    }
}
