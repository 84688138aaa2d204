package unnamed;

/**
 * The input of a result builder (a library internal; only checked for null).
 */
public class BuildSource {
}
