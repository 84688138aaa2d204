package unnamed;

/**
 * The batched log body of the logging transport (a library internal; only encoded).
 */
public class xq {
}
