package unnamed;

/**
 * Provides a payload.
 */
public interface PayloadSource {

    /**
     * @return the payload.
     */
    Object getPayload();

}
