package unnamed;

/**
 * The region the SDK serves; "" or "cn" is the default region.
 */
public final class RegionConfig {
    public static String region = "";

    private RegionConfig() {
    }
}
