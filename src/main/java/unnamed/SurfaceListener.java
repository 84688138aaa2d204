package unnamed;

/**
 * A player that shows its video on a {@link GlSurfaceHost}'s surface.
 */
public final class SurfaceListener {
    public final ExoPlayerImpl player;

    public SurfaceListener(ExoPlayerImpl player) {
        this.player = player;
    }
}
