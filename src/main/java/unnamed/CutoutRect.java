package unnamed;

/**
 * One display cutout, in pixels.
 */
public final class CutoutRect {
    public int left;
    public int right;
    public int top;
    public int bottom;
}
