/*
 * Forwards each outcome of a query-info request unchanged to the QueryInfoListener given at
 * construction: success with the query info, failure with its message.
 */
package unnamed;

/**
 * Passes the generator's answer on to the listener.
 */
public final class QueryInfoResultCallback {
    public final DynamicHolder owner;
    public final QueryInfoListener listener;

    public QueryInfoResultCallback(DynamicHolder owner, QueryInfoListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public void onSuccess(Object queryInfo) {
        listener.onSuccess(queryInfo);
    }

    public void onFailure(String message) {
        listener.onFailure(message);
    }
}
