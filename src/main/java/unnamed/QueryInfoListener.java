package unnamed;

/**
 * Gets the query info of an ad request, or why there is none.
 */
public interface QueryInfoListener {
    void onSuccess(Object queryInfo);

    void onFailure(String message);
}
