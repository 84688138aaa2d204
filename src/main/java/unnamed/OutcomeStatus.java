package unnamed;

/** The status of an outcome (a library internal; only passed along). */
public class OutcomeStatus {
}
