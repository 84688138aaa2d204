package unnamed;

/**
 * Supplies a result.
 */
public interface ResultSource {
    RequestOptions getResult();
}
