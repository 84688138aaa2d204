package unnamed;

/**
 * A video size; {@link #EMPTY} means no video.
 */
public final class VideoSizeNone {
    public static final VideoSizeNone EMPTY = new VideoSizeNone(0, 0);

    public final int width;
    public final int height;

    public VideoSizeNone(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
