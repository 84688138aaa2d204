/*
 * Holds one static AdError2 built by AdError2.ofLong from 0L and the key
 * gads:parallel_rendering:max_renderers.
 */
package unnamed;

public abstract class ParallelRenderingConfig {
    public static final AdError2 MAX_RENDERERS = AdError2.ofLong(0L, "gads:parallel_rendering:max_renderers");
}
