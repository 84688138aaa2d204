package unnamed;

/**
 * Answer of a backend request. onSuccess gets the parsed JSON reply (status 0 or not: the
 * subclass reads it); onFailure gets the HTTP status (or -1 when no reply came), the parsed reply
 * if any, and the error text.
 */
public abstract class ApiCallback {

    public abstract void onSuccess(Object result);

    public abstract void onFailure(int statusCode, Object response, String message);
}
