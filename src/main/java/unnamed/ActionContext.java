package unnamed;

/**
 * Outcome of a service call: 0 means success, any other status code a failure.
 */
public class ActionContext {

    public int statusCode;
    public String message;

    public ActionContext(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }
}
