package unnamed;

/**
 * Told by RangeBar about its two thumbs; left and right are 0..1 ratios. Changed fires while a
 * thumb moves, ended once the last thumb is let go.
 */
public interface OnRangeChangedListener {
    void onRangeChanged(float left, float right);

    default void onRangeChangeStarted() {
    }

    void onRangeChangeEnded(float left, float right);
}
