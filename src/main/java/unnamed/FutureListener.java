package unnamed;

/** Told that a background result failed. */
public interface FutureListener {
    void onFailure(Throwable throwable);
}
