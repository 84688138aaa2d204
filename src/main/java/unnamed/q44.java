package unnamed;

/** A provided ad loader part (a library internal; only passed along). */
public class q44 {
}
