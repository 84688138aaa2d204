package unnamed;

/**
 * Kind 21: the do-nothing callback for a sent event; e() is the encoders' failure for empty data.
 */
public final class yh1 {
    public final int kind;

    public yh1(int kind) {
        this.kind = kind;
    }

    public void onSent(Exception error) {
    }

    /** Throws for an encoder given no data bytes. */
    public static void e() {
        throw new IllegalArgumentException("No data bytes provided");
    }
}
