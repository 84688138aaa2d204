package unnamed;

/**
 * Hands out the ids of the tracks of a stream.
 */
public interface TrackIdSource {
}
