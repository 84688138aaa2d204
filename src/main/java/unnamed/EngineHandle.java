package unnamed;

/**
 * A script engine in use; close releases it.
 */
public interface EngineHandle {
    void close();
}
