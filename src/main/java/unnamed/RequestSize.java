package unnamed;

/**
 * The ad size a signal request is made for.
 */
public final class RequestSize {
    public final int width;
    public final int height;

    public RequestSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
