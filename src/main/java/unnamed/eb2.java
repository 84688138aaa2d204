package unnamed;

/**
 * A subtitle parser.
 */
public interface eb2 {
}
