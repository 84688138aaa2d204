package unnamed;

/**
 * Connection events of a service client: a failed connection attempt, and plain messages.
 */
public interface EventCallback {

    void errorsetting(ActionContext command);

    void onMessage(String message);
}
