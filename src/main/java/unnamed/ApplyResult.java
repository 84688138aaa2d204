package unnamed;

/**
 * A stored result handed back by a function (a library internal; only passed along).
 */
public class ApplyResult {
}
