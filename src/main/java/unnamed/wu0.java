package unnamed;

/**
 * Marker of a function object (kotlin.Function).
 */
public interface wu0 {
}
