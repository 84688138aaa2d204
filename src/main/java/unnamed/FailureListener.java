package unnamed;

/**
 * Told when a request or connection failed.
 */
public interface FailureListener {

    void onFailure(ActionContext result);
}
