package unnamed;

/**
 * The load event data of a media load (a library internal; only passed along).
 */
public class j91 {
}
