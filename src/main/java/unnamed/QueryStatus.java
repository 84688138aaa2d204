package unnamed;

/**
 * Status of a finished query.
 */
public class QueryStatus {
}
