package unnamed;

public abstract class PackedConfig {
    public final byte[] byteValues;
    public final String name;
    public final float scale;
    public final short[] shortValues;

    /**
     * The arrays are cloned, so later changes to the caller's arrays do not affect this config.
     * Null arrays throw.
     */
    public PackedConfig(short[] shortValues, byte[] byteValues, float scale, String name) {
        this.shortValues = (short[]) shortValues.clone();
        this.byteValues = (byte[]) byteValues.clone();
        this.scale = scale;
        this.name = name;
    }
}
