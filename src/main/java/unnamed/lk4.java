package unnamed;

/**
 * Small tagged holder; the tag tells the shared instances apart.
 */
public final class lk4 {
    public final int tag;

    public lk4(int tag) {
        this.tag = tag;
    }
}
