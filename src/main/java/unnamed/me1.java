package unnamed;

/**
 * A media period of a clipped source.
 */
public class me1 {
}
