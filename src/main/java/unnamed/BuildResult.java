package unnamed;

/**
 * What a result builder makes (a library internal).
 */
public class BuildResult {
}
