package unnamed;

/**
 * Told how a splash ad ended. Every code means the screen may go on; 1 means no ad was shown.
 */
public interface AdCallback {

    /** Code passed when no ad could be shown. */
    int NO_AD = 1;

    void onResult(int code);

    default void onError(int code) {
        onResult(code);
    }

    default void onFailed(int code) {
        onResult(code);
    }

    default void onFinish(int code) {
        onResult(code);
    }

    default void onAdEvent(int code) {
        onResult(code);
    }
}
