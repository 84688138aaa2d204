package unnamed;

/**
 * A pair of numbers: an image's width and height, or (for playback errors) an error code and
 * its sub-code. It is an {@link ImageOptions}, so it can be passed where a wanted size is.
 */
public class ImageSize extends ImageOptions {

    public final int errorCode;
    public final int subErrorCode;

    public ImageSize(int first, int second) {
        super(first, second);
        this.errorCode = first;
        this.subErrorCode = second;
    }
}
