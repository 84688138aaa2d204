package unnamed;

/**
 * Nine values in a three by three grid.
 */
public final class ValueGrid {
    public final float[] values = new float[9];
}
