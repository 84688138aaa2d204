package unnamed;

/**
 * Gets the outcome of an asynchronous call: its result or its failure. dispatch is the same as
 * onResult under the name some implementations use.
 */
public interface AsyncCallback {
    default void onResult(Object result) {
        dispatch(result);
    }

    default void dispatch(Object result) {
    }

    void onFailure(Throwable throwable);
}
