package unnamed;

/**
 * Told when a text file finished loading, or failed with a code.
 */
public interface TextLoadListener {

    void onSuccess();

    void onFail(int code);
}
