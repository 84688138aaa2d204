package unnamed;

/**
 * A player with the tracker of its media queue.
 */
public class PlayerEngine {
    public ImageScaleTask queueTracker;
    public PlayerHandle player;
}
