package unnamed;

/**
 * Receives the tracks and the seek map an extractor produces.
 */
public interface io0 {
    /** The output of track id, of the given track type. */
    wg2 S(int id, int type);

    /** All tracks have been declared. */
    void O();

    void t(e72 seekMap);
}
