package unnamed;

/**
 * Walks the track groups of a player's track info.
 */
public interface TrackGroupIterator {
    boolean hasNext();

    Object next();
}
