package unnamed;

/**
 * A player as seen by its controls.
 */
public interface wq1 {
}
