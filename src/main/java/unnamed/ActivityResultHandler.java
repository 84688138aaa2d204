package unnamed;

/**
 * Receives the result of a launched activity (a ResultPayload).
 */
public interface ActivityResultHandler {

    void citationCorrect(Object result);
}
