package unnamed;

/**
 * Request configuration passed with a native ad load.
 */
public final class vs4 {
    public final ns4 params;

    public vs4(ns4 params) {
        this.params = params;
    }
}
