package unnamed;

/**
 * A list row that tells its view type (rank) to the list adapter.
 */
public interface Rankable {
    int getRank();
}
