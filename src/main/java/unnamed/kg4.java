package unnamed;

/** A source of a singleton set entry (a library internal; only passed along). */
public class kg4 {
}
