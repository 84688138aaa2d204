package unnamed;

/**
 * The size an image is wanted at, in pixels; -1 means not set.
 */
public class ImageOptions {

    public int width;
    public int height;

    public ImageOptions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public ImageOptions() {
        this(-1, -1);
    }
}
